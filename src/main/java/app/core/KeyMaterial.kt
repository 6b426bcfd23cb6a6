/*
 * Pairs a private key with its chain code; destroy zeroes both arrays in place, for every holder.
 */
package app.core

/** A private key with its chain code; destroy() wipes both. */
class KeyMaterial(val privateKey: ByteArray, @JvmField val chainCode: ByteArray) {
    fun destroy() {
        privateKey.fill(0)
        chainCode.fill(0)
    }
}
