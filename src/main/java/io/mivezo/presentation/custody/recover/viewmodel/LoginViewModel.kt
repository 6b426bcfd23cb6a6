/*
 * Runs a sign-in screen that recovers account data from a username and password and then logs in.
 * The view writes the two character arrays into nullable state flows, which drive the per-field
 * hint flows and the button state. onRecoverConfirmed puts the current pair into a replaying
 * shared flow. The state flow turns each pair into Loading, then success or an error. It does this
 * by recovering the account, resolving a DID for its public key, logging in and saving the
 * username. onCleared nulls both fields.
 */
package io.mivezo.presentation.custody.recover.viewmodel

import app.core.DeviceRepository
import app.core.ErrorMapper
import app.core.LoadResult2
import app.core.StringResolver
import app.core.UiState
import app.core.ViewModelScopeHolder
import io.mivezo.app.R
import io.mivezo.core.exception.ApiException
import io.mivezo.core.extensions.flatMap
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.custody.usecase.RecoverAccountDataUseCase
import io.mivezo.domain.did.usecase.ResolveDidForPublicKeyUseCase
import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
class LoginViewModel(
    private val resourceProvider: StringResolver,
    private val recoverAccountData: RecoverAccountDataUseCase,
    private val loginUseCase: LoginUseCase,
    private val resolveDid: ResolveDidForPublicKeyUseCase,
    val accountStore: DeviceRepository
) : ViewModelScopeHolder() {

    /**
     * Null until the view sets a value, so the filterNotNull in the error flows shows no hint
     * before the first input.
     */
    val usernameFlow = MutableStateFlow<CharArray?>(null)

    val passwordFlow = MutableStateFlow<CharArray?>(null)

    /**
     * An input such as "  " gives Failure with the username hint, while "ab" gives Pending, which
     * here means no error.
     */
    val usernameErrorFlow = usernameFlow.filterNotNull().map { username ->
        if (username.isEmpty() || username.all { it.isWhitespace() }) {
            LoadResult2.Failure(resourceProvider.getString(R.string.sign_in_username_hint))
        } else {
            LoadResult2.Pending
        }
    }

    val passwordErrorFlow = passwordFlow.filterNotNull().map { password ->
        if (password.isEmpty() || password.all { it.isWhitespace() }) {
            LoadResult2.Failure(resourceProvider.getString(R.string.sign_in_password_hint))
        } else {
            LoadResult2.Pending
        }
    }

    /**
     * Replay 1 lets a collector that subscribes after the tap still receive a request that no
     * sequence has started yet, and DROP_LATEST means tryEmit never suspends.
     */
    private val recoverRequests = MutableSharedFlow<Pair<CharArray, CharArray>?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val state: Flow<UiState<Unit>> = recoverRequests.filterNotNull()
        .flatMapLatest { (username, password) ->
            flow {
                // Clearing the replay once a request has started stops a later collector from
                // running the same credentials again.
                recoverRequests.resetReplayCache()
                emit(UiState.Loading)

                // Each step is chained by flatMap on the previous result: recovery, then DID
                // resolution, then login.
                val loginSequence = recoverAccountData(username to password)
                    .flatMap { account ->
                        try {
                            // The finally block runs whether resolveDid or loginUseCase returns or
                            // throws, so the account is destroyed on every path through this
                            // lambda.
                            resolveDid(account.keyPair().publicKey)
                                .flatMap { loginUseCase(account) }
                        } finally {
                            // The recovered account data is destroyed once it has been used
                            account.destroy()
                        }
                    }

                loginSequence.onSuccess {
                    // The username is stored only after the whole sequence succeeds.
                    accountStore.setUserName(username.concatToString())
                    emit(UiState.success(Unit))
                }

                val exception = loginSequence.exceptionOrNull()

                if (exception != null) {
                    if (exception is ApiException) {
                        when (exception.errorType) {
                            // UNAUTHORIZED gets a fixed error code so the UI can tell wrong
                            // credentials apart from other API errors, which carry only the
                            // message and no retry.
                            ApiException.HttpApiErrorType.UNAUTHORIZED -> {
                                emit(
                                    UiState.error(
                                        message = exception.message,
                                        errorCode = "INCORRECT_CREDENTIALS_ERROR_CODE",
                                    )
                                )
                            }
                            else -> emit(UiState.error(message = exception.message))
                        }
                    } else {
                        // For errors that are not API errors, the mapped message comes with a
                        // retry action that resubmits whatever the fields hold at that moment.
                        val error = ErrorMapper.map(exception, resourceProvider)
                        emit(
                            UiState.error(
                                message = error.message,
                                actionText = resourceProvider.getString(R.string.base_action_retry_try_again),
                                retry = ::onRecoverConfirmed
                            )
                        )
                    }
                }

            }
        }


    /**
     * Whitespace-only input still enables the button, because this checks only for non-null and
     * non-empty, unlike the error flows.
     */
    fun buttonState() = combine(usernameFlow, passwordFlow) { username, password ->
            val isLoginBtnEnabled = username?.isNotEmpty() == true && password?.isNotEmpty() == true
            if (isLoginBtnEnabled) ButtonState.Enabled else ButtonState.Disabled
        }

    override fun onCleared() {
        // These null values are dropped by filterNotNull downstream, so clearing emits no new hint
        // or button change through those filters.
        usernameFlow.value = null
        passwordFlow.value = null
        recoverRequests.tryEmit(null)
    }

    fun onRecoverConfirmed() {
        val username = usernameFlow.value
        val password = passwordFlow.value

        // The arrays are sent as they are, so later edits to the same array objects would be seen
        // by a pending request.
        if (null != username && null != password) {
            recoverRequests.tryEmit(username to password)
        }

    }

}
