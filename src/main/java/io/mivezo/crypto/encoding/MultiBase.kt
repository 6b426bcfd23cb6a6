/*
 * Encodes bytes as base58 or as unpadded URL-safe base64 behind a prefix character, and decodes
 * them by that prefix. Base58 is done by hand with BigInteger.
 */
package io.mivezo.crypto.encoding

import java.math.BigInteger
import java.util.Base64

/**
 * Multibase strings: a one-character prefix naming the base, then the encoded bytes.
 */
object MultiBase {
    enum class Base(val prefix: Char) { BASE58_BTC('z'), BASE64_URL('u') }

    /**
     * A character's index here is its digit value. The first character, '1', also stands for each
     * leading zero byte.
     */
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

    @JvmStatic
    fun encode(base: Base, data: ByteArray): String = base.prefix + when (base) {
        Base.BASE58_BTC -> encodeBase58(data)
        Base.BASE64_URL -> Base64.getUrlEncoder().withoutPadding().encodeToString(data)
    }

    @JvmStatic
    fun decode(data: String): ByteArray {
        val body = data.substring(1)
        // Only the first character picks the base. An empty input throws in substring before this
        // check is reached.
        return when (Base.entries.firstOrNull { it.prefix == data.firstOrNull() }) {
            Base.BASE58_BTC -> decodeBase58(body)
            Base.BASE64_URL -> Base64.getUrlDecoder().decode(body)
            null -> throw IllegalArgumentException("Unknown multibase prefix in $data")
        }
    }

    private fun encodeBase58(data: ByteArray): String {
        // Signum 1 reads the bytes as an unsigned big-endian number.
        var n = BigInteger(1, data)
        val sb = StringBuilder()
        val radix = BigInteger.valueOf(58)
        while (n.signum() > 0) {
            val qr = n.divideAndRemainder(radix)
            sb.append(ALPHABET[qr[1].toInt()])
            n = qr[0]
        }
        // Leading zero bytes vanish from the number, so each is written as '1'. Bytes 0x00 0x01
        // give '2' and then '1', which reverse to "12".
        data.takeWhile { it.toInt() == 0 }.forEach { _ -> sb.append(ALPHABET[0]) }
        return sb.reverse().toString()
    }

    private fun decodeBase58(data: String): ByteArray {
        var n = BigInteger.ZERO
        for (c in data) {
            val digit = ALPHABET.indexOf(c)
            require(digit >= 0) { "Invalid base58 character $c" }
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit.toLong()))
        }
        // Strips the sign byte that toByteArray adds when the top bit is set, and the lone zero it
        // returns for 0. Decoding "12" gives n = 1 and one '1', so the result is 0x00 0x01.
        val bytes = n.toByteArray().dropWhile { it.toInt() == 0 }
        val zeros = data.takeWhile { it == ALPHABET[0] }.length
        return ByteArray(zeros) + bytes.toByteArray()
    }
}
