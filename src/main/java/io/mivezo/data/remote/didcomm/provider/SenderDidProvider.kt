package io.mivezo.data.remote.didcomm.provider

import app.core.AccountRepository3
import app.core.DeleteAccountRequest
import app.core.DidFormatter
import app.core.DidRegistrationRequest
import app.core.EmptyRequest
import app.core.GetUserProfileUseCase
import app.core.UpdateProfileRequest
import app.core.UpdateSettingsRequest
import app.core.ValueMapper
import app.core.VerifyPasswordResetCodeRequest

/**
 * Provides the sender's DID based on the type of request being sent.
 *
 * Strategy depends on the request type:
 * - Registration requests → DID of the stored account, or a default DID
 * - Profile/settings updates, password reset and account deletion → current user's DID or temporal DID
 * - All other requests → current user's DID, or a default DID
 */
class SenderDidProvider(
    private val useCase: GetUserProfileUseCase,
    private val accountRepository: AccountRepository3,
    private val temporalAccountProvider: SenderTemporalAccountProvider,
) : ValueMapper<Any, String> {
    override suspend fun transform(input: Any): String {
        // Fallback used when no account or profile is available; the temporal-DID branch never
        // falls back to it.
        val defaultDid = "did:example:senderdidexample"
        return when (input) {
            is DidRegistrationRequest, is EmptyRequest -> {
                val senderAccount = accountRepository.restoreAccountKeyPair()
                // Only this branch passes the DID through DidFormatter; the profile DID in the
                // other branches is returned as is.
                senderAccount?.did?.let { DidFormatter.format(it) } ?: defaultDid
            }

            is UpdateProfileRequest,
            is VerifyPasswordResetCodeRequest,
            is UpdateSettingsRequest,
            is DeleteAccountRequest,
            -> {
                val result = useCase(Unit)
                // The temporal DID is fetched whether or not the profile lookup succeeded.
                val temporalDid = temporalAccountProvider.getTemporalDid()
                // On failure the temporal DID is used, which may generate and store a new keypair
                // when no session exists.
                if (result.isFailure) {
                    temporalDid
                } else {
                    // getOrThrow cannot throw here because failure was checked just above.
                    result.getOrThrow().did
                }
            }

            else -> {
                val result = useCase(Unit)
                if (result.isFailure) {
                    defaultDid
                } else {
                    result.getOrThrow().did
                }
            }
        }
    }
}
