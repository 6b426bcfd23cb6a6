/*
 * Exposes a Lazy handle to SodiumProvider.verifier and a RandomBytes instance as Java fields.
 */
package io.mivezo.crypto

import app.core.RandomBytes
import io.mivezo.crypto.sodium.SodiumProvider

class AuthenticatedEncryption {
    @JvmField
    val sodium = lazy { SodiumProvider.verifier }
    @JvmField
    val engine = RandomBytes()
}
