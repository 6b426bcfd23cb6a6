/*
 * A static entry point that returns size random bytes from the shared sodium instance.
 */
package app.core

import io.mivezo.crypto.sodium.SodiumProvider

/**
 * Random bytes from sodium.
 */
class RandomBytes {
    companion object {
        @JvmStatic
        fun randomBytes(size: Int): ByteArray = SodiumProvider.instance.randomBytesBuf(size)
    }
}
