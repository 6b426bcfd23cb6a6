package io.mivezo.crypto.box

import app.core.RecipientKey
import app.core.fail
import io.mivezo.crypto.sodium.SodiumProvider

class Box {
    private val sodium by lazy { SodiumProvider.verifier }

    fun seal(message: ByteArray, recipientKey: RecipientKey): ByteArray {
        // 48 bytes of overhead for the sealed message
        val sealedData = ByteArray(message.size + 48)
        val rc = sodium.cryptoSecretSecretboxEasy(sealedData, message, message.size, recipientKey.publicKey())
        if (!rc) fail("Could not seal message.")
        return sealedData
    }
}
