package io.mivezo.crypto

import app.core.ViewBindings.fail
import com.goterl.lazysodium.interfaces.Auth
import io.mivezo.crypto.sodium.SodiumProvider

object Hmac {
    private val sodium by lazy { SodiumProvider.verifier }

    fun hmacSha512(message: ByteArray, key: ByteArray): ByteArray {
        // SHA-512 output is 64 bytes, so the tag buffer has that fixed size.
        val hmacLen = 64
        val signature = ByteArray(hmacLen)
        // The one-shot call reads a 32-byte key; keys of any length (e.g. "ed25519 seed") go through
        // init/update/final.
        val state = Auth.StateHMAC512()
        val rc = sodium.cryptoAuthHMACSha512Init(state, key, key.size) &&
            sodium.cryptoAuthHMACSha512Update(state, message, message.size.toLong()) &&
            sodium.cryptoAuthHMACSha512Final(state, signature)
        if (!rc) fail("Failed to HMAC SHA512")

        return signature
    }
}
