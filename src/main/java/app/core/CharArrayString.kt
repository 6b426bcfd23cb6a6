/*
 * Small string, byte and char helpers: language-tag matching, hex decoding, UTF-8 reading and
 * wiping chars. The throwers return Nothing, so callers can use them inside expressions.
 */
package app.core

import io.mivezo.core.text.SupportedLanguage

/** The tag a fragment or dialog is shown under: its owner's class name. */
fun tagOf(owner: Any): String = owner.javaClass.name

/** The supported language of the first of these language tags; English when none matches. */
fun String.toSupportedLanguage(): SupportedLanguage {
    // Keeps only the primary subtag of the first tag: "pt-BR,en;q=0.9" gives "pt", and "en_US"
    // gives "en".
    val language = split(',').first().substringBefore('-').substringBefore('_').trim()
    // A match on either code or formatterLanguageCode counts, and the first enum entry in
    // declaration order wins.
    return SupportedLanguage.values().firstOrNull { it.code == language || it.formatterLanguageCode == language }
        ?: SupportedLanguage.English
}

/** The bytes that this string of hex digits spells. */
fun String.decodeHex(): ByteArray {
    check(length % 2 == 0) { "Hex string must have an even length" }
    // "0aff" gives 10 and -1, since 255 wraps to a signed byte; a non-hex character throws
    // NumberFormatException.
    return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}

/** These bytes read as UTF-8 text. */
fun ByteArray.asString(): String = bytesToString(this)

/** Fails the running check: throws IllegalStateException. */
fun failCheck(): Nothing = throw IllegalStateException("Check failed")

/** Overwrites these chars with zeros; nothing for null. */
fun CharArray?.wipe() {
    this?.fill('\u0000')
}

/** Fails for a required input that is null. */
fun missingInput(): Nothing = throw IllegalArgumentException("Required value was null.")

/** Fails with this message: throws IllegalStateException. */
fun raiseError(message: String? = null): Nothing = throw IllegalStateException(message)

/** A state the caller can't be in: raiseError without a message. */
fun illegalState(): Nothing = raiseError()

/** True for null chars or chars that are all whitespace. */
fun isBlankChars(chars: CharArray?): Boolean = chars == null || chars.all { it.isWhitespace() }
