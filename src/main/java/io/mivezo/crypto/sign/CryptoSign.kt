package io.mivezo.crypto.sign

import app.core.PublicSigningKey
import app.core.RandomBytes
import app.core.SecretSigningKey
import app.core.SignKeyPair
import app.core.fail
import io.mivezo.crypto.sodium.SodiumProvider

class CryptoSign {

    private val sodium = lazy { SodiumProvider.instance }

    private val signerState = RandomBytes()

    fun generateKeyPair(seedKey: ByteArray?): SignKeyPair {
        // These are output buffers for the sodium call, a 32-byte public and a 64-byte secret key.
        // They are wrapped exactly as filled.
        val pk = ByteArray(32)
        val sk = ByteArray(64)
        if (seedKey == null) {
            if (!sodium.value.checkSignature(pk, sk))
                fail("Could not generate a signing keypair.")
        } else {
            if (!sodium.value.verifyTriple(pk, sk, seedKey))
                fail("Could not generate a signing keypair from seed.")
        }
        return SignKeyPair(PublicSigningKey(pk), SecretSigningKey(sk))
    }
}
