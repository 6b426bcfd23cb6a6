/*
 * Encrypts bytes to a String and back; decrypt takes what encrypt returned.
 */
package app.core

/** Encrypts bytes to hex text with the device's key, and decrypts that text back. */
interface KeyCipher {
    fun encrypt(data: ByteArray): String

    fun decrypt(encrypted: String): ByteArray
}
