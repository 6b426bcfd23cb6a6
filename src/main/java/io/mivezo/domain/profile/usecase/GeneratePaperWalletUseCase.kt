package io.mivezo.domain.profile.usecase

import app.core.AccountRepository
import app.core.JsonCodec
import app.core.asString
import app.core.asSuccess
import app.core.toBytes
import io.mivezo.core.extensions.LoggerIllegalStateException
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.profile.model.PaperWallet

class GeneratePaperWalletUseCase(
    val keyProvider: AccountRepository
) : UseCase<Unit, Result<ByteArray>>(null) {

    internal suspend fun execute(): Result<ByteArray> {
        val passphrase = keyProvider.loadAccountDetails()
        val mnemonicCode = keyProvider.getSessionToken()
        // A missing value throws here instead of returning a failed Result; nothing has been read
        // yet that would need wiping.
        if (passphrase == null || mnemonicCode == null) {
            throw LoggerIllegalStateException(
                "Can't encrypt paper wallet",
                "Passphrase or mnemonic code is null"
            )
        }
        // The finally block wipes both secrets whether encoding succeeds or throws; any exception
        // is rethrown, not turned into a failed Result.
        return try {
            val base = MultiBase.Base.BASE58_BTC
            val mnemonicEncoded = MultiBase.encode(base, mnemonicCode.words.asString().toBytes())
            val passphraseEncoded = MultiBase.encode(base, passphrase.requireValue().asString().toBytes())
            val wallet = PaperWallet(passphraseEncoded, mnemonicEncoded)
            JsonCodec.encode<PaperWallet>(wallet).toBytes().asSuccess()
        } finally {
            // Wipe the secret material once it has been encoded
            passphrase.destroy()
            mnemonicCode.destroy()
        }
    }

    override suspend fun run(params: Unit): Result<ByteArray> = execute()
}
