package io.mivezo.crypto

import io.mivezo.crypto.sodium.SodiumProvider

object Hmac {
    private val sodium by lazy { SodiumProvider.verifier }

    fun hmacSha512(message: ByteArray, key: ByteArray): ByteArray {
        // SHA-512 output is 64 bytes, so the tag buffer has that fixed size.
        val hmacLen = 64
        val signature = ByteArray(hmacLen)
        val rc = sodium.cryptoAuthHMACSha512(signature, message, message.size.toLong(), key)
        if (!rc) error("Failed to HMAC SHA512")

        return signature
    }
}
