package io.mivezo.crypto

import app.core.fail
import io.mivezo.crypto.sodium.SodiumProvider

object Hmac {
    private val sodium by lazy { SodiumProvider.verifier }

    fun hmacSha512(message: ByteArray, key: ByteArray): ByteArray {
        // SHA-512 output is 64 bytes, so the tag buffer has that fixed size.
        val hmacLen = 64
        val signature = ByteArray(hmacLen)
        val rc = sodium.cryptoAuthHmacSha512(signature, message, message.size, key)
        if (!rc) fail("Failed to HMAC SHA512")

        return signature
    }
}
