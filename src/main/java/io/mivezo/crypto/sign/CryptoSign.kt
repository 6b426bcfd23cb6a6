/*
 * Creates signing key pairs through a lazily obtained sodium provider, either random or derived
 * from a seed. The provider fills a 32-byte public key buffer and a 64-byte secret key buffer,
 * which are then wrapped in a KeyPair.
 */
package io.mivezo.crypto.sign

import app.core.KeyPair
import app.core.PrivateKey
import app.core.PublicKey
import app.core.RandomBytes
import app.core.ViewBindings.fail
import io.mivezo.crypto.sodium.SodiumProvider

class CryptoSign {

    @JvmField
    val sodium = lazy { SodiumProvider.instance }

    @JvmField
    val signerState = RandomBytes()

    fun generateKeyPair(seedKey: ByteArray?): KeyPair {
        val pk = ByteArray(32)
        val sk = ByteArray(64)
        // A null seed gives a random pair, and a given seed gives the same pair every time.
        if (seedKey == null) {
            if (!sodium.value.cryptoSignKeypair(pk, sk))
                fail("Could not generate a signing keypair.")
        } else {
            if (!sodium.value.cryptoSignSeedKeypair(pk, sk, seedKey))
                fail("Could not generate a signing keypair from seed.")
        }
        return KeyPair(PublicKey(pk), PrivateKey(sk))
    }
}
