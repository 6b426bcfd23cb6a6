/*
 * Seals a message to a recipient's public key through the lazily loaded sodium instance, and calls
 * fail if sealing reports failure.
 */
package io.mivezo.crypto.box
import app.core.RecipientKey

import app.core.PublicKey
import app.core.ViewBindings.fail
import io.mivezo.crypto.sodium.SodiumProvider

class Box {
    @JvmField
    val sodium = lazy { SodiumProvider.verifier }

    fun seal(message: ByteArray, recipientKey: PublicKey): ByteArray {
        // 48 bytes of overhead for the sealed message
        val sealedData = ByteArray(message.size + 48)
        // The Lazy is first resolved here, on the first seal call.
        val rc = sodium.value.cryptoBoxSeal(sealedData, message, message.size.toLong(), recipientKey.bytes())
        if (!rc) fail("Could not seal message.")
        return sealedData
    }
}
