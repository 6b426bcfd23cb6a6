/*
 * Builds an exportable paper wallet from the account's stored secrets. It reads the restored
 * passphrase and the session mnemonic from the repository, multibase-encodes each, wraps both in a
 * `PaperWallet`, and returns the JSON serialization as bytes. If either secret is missing, it
 * throws before any encoding.
 */
package io.mivezo.domain.profile.usecase
import app.core.asString

import app.core.AccountRepository3
import app.core.stringToBytes
import io.mivezo.core.extensions.LoggerIllegalStateException
import io.mivezo.crypto.encoding.MultiBase
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.profile.model.PaperWallet
import kotlinx.serialization.json.Json

class GeneratePaperWalletUseCase(
    val keyProvider: AccountRepository3
) : UseCase<Unit, ByteArray>(null) {

    override suspend fun execute(input: Unit): ByteArray {
        val passphrase = keyProvider.restoreAccountPassphrase()
        val mnemonicCode = keyProvider.getSessionToken()
        // Failing here, before the try, means the finally block only runs when both secrets are
        // non-null.
        if (passphrase == null || mnemonicCode == null) {
            throw LoggerIllegalStateException(
                "Can't encrypt paper wallet",
                "Passphrase or mnemonic code is null"
            )
        }
        // The finally block wipes both secrets whether encoding succeeds or throws.
        return try {
            // Both fields use the same base, so a reader can decode them with a single multibase
            // prefix.
            val base = MultiBase.Base.BASE58_BTC
            val mnemonicEncoded = MultiBase.encode(base, stringToBytes(String(mnemonicCode.words)))
            val passphraseEncoded = MultiBase.encode(base, stringToBytes(String(passphrase.requireValue())))
            val wallet = PaperWallet(passphraseEncoded, mnemonicEncoded)
            stringToBytes(Json.encodeToString(PaperWallet.Companion.serializer(), wallet))
        } finally {
            // Wipe the secret material once it has been encoded
            passphrase.destroy()
            mnemonicCode.destroy()
        }
    }
}
