package app.core

/** These bytes read as UTF-8 text. */
fun bytesToString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

/** The UTF-8 bytes of this text. */
fun stringToBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

/** These characters as a string. */
fun charsToString(chars: CharArray): String = String(chars)

/** The bytes that this string of hex digits spells. */
fun hexToBytes(hex: String): ByteArray = hex.decodeHex()

/** These bytes as lowercase hex digits. */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

/** The bytes that this string of hex digits spells. */
fun String.unhex(): ByteArray = decodeHex()

/** These bytes read as UTF-8 text. */
fun fromUtf8(bytes: ByteArray): String = bytesToString(bytes)

/** The UTF-8 bytes of this text. */
fun toUtf8(text: String): ByteArray = stringToBytes(text)
