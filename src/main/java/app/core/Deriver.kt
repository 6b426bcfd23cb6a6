/*
 * Derives a hardened SLIP-10 ed25519 child key from a parent key and one path segment. The first
 * 32 bytes of the HMAC output become the child's private key and the last 32 its chain code. The
 * child can in turn be the parent of the next segment.
 */
package app.core

import io.mivezo.crypto.Hmac

/** SLIP-10 derivation of ed25519 keys, which has hardened children only. */
class Deriver {
    companion object {
        /** The child is HMAC-SHA512 over 0, the parent key and the index + 2^31, keyed with the parent's chain code. */
        @JvmStatic
        fun deriveChild(parent: KeyMaterial, segment: ChildSegment): KeyMaterial {
            // Adding 2^31 marks the child as hardened. For example, index 1 becomes 0x80000001,
            // and the next line writes it big-endian as 80 00 00 01.
            val index = (segment.index + 0x80000000L).toInt()
            val indexBytes = byteArrayOf((index ushr 24).toByte(), (index ushr 16).toByte(), (index ushr 8).toByte(), index.toByte())
            val data = byteArrayOf(0) + parent.privateKey + indexBytes
            val hmac = Hmac.hmacSha512(data, parent.chainCode)
            // Zeroes the buffer that holds a copy of the parent private key once the HMAC has been
            // computed.
            data.fill(0)
            return KeyMaterial(hmac.copyOfRange(0, 32), hmac.copyOfRange(32, 64))
        }
    }
}
