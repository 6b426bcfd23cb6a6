// Part of the local stand-in for the app's servers (development and tests only).
// DIDComm packing as the app's DidCommPacker does it, and the unpacking the stand-in needs.
package io.mivezo.stub

import com.goterl.lazysodium.LazySodiumJava
import com.goterl.lazysodium.SodiumJava
import kotlinx.serialization.json.*
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

val sodium: LazySodiumJava by lazy { LazySodiumJava(SodiumJava()) }

/** Multibase text: prefix 'z' base58btc, 'u' base64url without padding, 'm' base64, 'f' hex. */
object MultiBase {
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
    private val b64u = Base64.getUrlEncoder().withoutPadding()

    fun base58(bytes: ByteArray): String {
        var n = BigInteger(1, bytes)
        val sb = StringBuilder()
        while (n > BigInteger.ZERO) { val qr = n.divideAndRemainder(BigInteger.valueOf(58)); sb.append(ALPHABET[qr[1].toInt()]); n = qr[0] }
        bytes.takeWhile { it.toInt() == 0 }.forEach { _ -> sb.append('1') }
        return sb.reverse().toString()
    }

    fun unbase58(s: String): ByteArray {
        var n = BigInteger.ZERO
        for (c in s) { val d = ALPHABET.indexOf(c); require(d >= 0) { "bad base58" }; n = n * BigInteger.valueOf(58) + BigInteger.valueOf(d.toLong()) }
        val raw = n.toByteArray().dropWhile { it.toInt() == 0 }.toByteArray()
        return ByteArray(s.takeWhile { it == '1' }.length) + raw
    }

    fun z(bytes: ByteArray) = "z" + base58(bytes)
    fun u(bytes: ByteArray) = "u" + b64u.encodeToString(bytes)

    /** Decodes multibase text; text without a known prefix is read as plain base64url. */
    fun decode(s: String): ByteArray = when (s.firstOrNull()) {
        'z' -> unbase58(s.substring(1))
        'u' -> runCatching { Base64.getUrlDecoder().decode(s.substring(1)) }.getOrElse { Base64.getUrlDecoder().decode(s) }
        'm' -> Base64.getDecoder().decode(s.substring(1))
        'f' -> s.substring(1).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        else -> Base64.getUrlDecoder().decode(s.trimEnd('='))
    }
}

class SignKeys(val pk: ByteArray, val sk: ByteArray) {
    val curvePk = ByteArray(32).also { check(sodium.convertPublicKeyEd25519ToCurve25519(it, pk)) }
    val curveSk = ByteArray(32).also { check(sodium.convertSecretKeyEd25519ToCurve25519(it, sk)) }
    val multibase get() = MultiBase.z(pk)

    companion object {
        fun generate(): SignKeys {
            val pk = ByteArray(32); val sk = ByteArray(64)
            check(sodium.cryptoSignKeypair(pk, sk))
            return SignKeys(pk, sk)
        }
    }
}

fun curveOf(edPk: ByteArray) = ByteArray(32).also { require(sodium.convertPublicKeyEd25519ToCurve25519(it, edPk)) { "not an ed25519 key" } }

/** "did#" + characters 1..6 of the key's base58btc multibase text, as DidCommPacker.keyReference. */
fun keyReference(edPk: ByteArray, did: String) = did + "#" + MultiBase.z(edPk).substring(1, 7)

fun blake2b256(b: ByteArray) = ByteArray(32).also { check(sodium.cryptoGenericHash(it, 32, b, b.size.toLong())) }
fun sha256(b: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(b)

private fun rnd(n: Int) = sodium.randomBytesBuf(n)
private fun b64(s: String) = MultiBase.decode(s)

class DidCommError(val code: String, message: String) : Exception(message)

class Unpacked(val message: JsonObject, val senderKey: ByteArray?, val kid: String, val mode: String) {
    val type get() = message["type"]?.jsonPrimitive?.content ?: ""
    val from get() = message["from"]?.jsonPrimitive?.contentOrNull
    // A list body (e.g. LongListHolder's) is handed on as {"values": [..]}.
    val body get() = message["body"] as? JsonObject ?: (message["body"] as? JsonArray)?.let { JsonObject(mapOf("values" to it)) } ?: JsonObject(emptyMap())
}

/**
 * Packs [msg] (a PlaintextMessage JSON) the way the app's DidCommPacker does: a JWS
 * header.payload.signature (EdDSA over "header.payload"), encrypted with a random content key
 * (XChaCha20-Poly1305-IETF, 24-byte nonce, no AAD); per recipient the content key boxed
 * (crypto_box_easy, Authcrypt) with the sender's public key sealed (crypto_box_seal), or the
 * content key sealed (Anoncrypt) when [anon]. The app always packs Authcrypt.
 */
fun pack(msg: String, recipients: List<Pair<String, ByteArray>>, senderDid: String, senderKeys: SignKeys, anon: Boolean = false): JsonObject {
    val header = buildJsonObject { put("alg", "EdDSA"); put("kid", keyReference(senderKeys.pk, senderDid)) }.toString()
    val signingInput = MultiBase.u(header.toByteArray()) + "." + MultiBase.u(msg.toByteArray())
    val sig = ByteArray(64).also { val m = signingInput.toByteArray(); check(sodium.cryptoSignDetached(it, m, m.size.toLong(), senderKeys.sk)) }
    val jws = signingInput + "." + MultiBase.u(sig)
    val cek = rnd(32)
    val recipientEntries = recipients.map { (did, edPk) ->
        val curve = curveOf(edPk)
        var iv: String? = null; var sender: String? = null
        val encryptedKey = if (anon) {
            ByteArray(cek.size + 48).also { check(sodium.cryptoBoxSeal(it, cek, cek.size.toLong(), curve)) }
        } else {
            val nonce = rnd(24)
            val boxed = ByteArray(cek.size + 16).also { check(sodium.cryptoBoxEasy(it, cek, cek.size.toLong(), nonce, curve, senderKeys.curveSk)) }
            val sealedSender = ByteArray(32 + 48).also { check(sodium.cryptoBoxSeal(it, senderKeys.pk, 32, curve)) }
            iv = MultiBase.u(nonce); sender = MultiBase.z(sealedSender)
            nonce + boxed
        }
        buildJsonObject {
            put("encrypted_key", MultiBase.u(encryptedKey))
            putJsonObject("header") { put("iv", iv); put("kid", keyReference(edPk, did)); put("sender", sender) }
        }
    }
    val digest = sha256(recipients.joinToString(".") { MultiBase.z(it.second) }.toByteArray())
    val protected = buildJsonObject {
        put("alg", if (anon) "Anoncrypt" else "Authcrypt"); put("enc", "chacha20poly1305_ietf")
        put("recipients", MultiBase.u(digest)); put("typ", "JWM/1.0")
    }.toString()
    val nonce = rnd(24); val m = jws.toByteArray()
    val ct = ByteArray(m.size + 16)
    check(sodium.cryptoAeadXChaCha20Poly1305IetfEncrypt(ct, null, m, m.size.toLong(), null, 0, null, nonce, cek))
    return buildJsonObject {
        put("ciphertext", MultiBase.u(nonce + ct)); put("iv", MultiBase.u(nonce))
        put("protected", MultiBase.u(protected.toByteArray())); put("recipients", JsonArray(recipientEntries))
    }
}

/** Opens a packed message addressed to [me] (whose DID is [myDid]); [resolveKey] finds a sender key by DID for Anoncrypt. */
fun unpack(packed: JsonObject, me: SignKeys, myDid: String, resolveKey: (String) -> ByteArray?): Unpacked {
    fun str(o: JsonObject?, k: String) = (o?.get(k) as? JsonPrimitive)?.contentOrNull
    val prot = Json.parseToJsonElement(String(b64(str(packed, "protected") ?: throw DidCommError("not_packed", "no protected header")))).jsonObject
    val mode = str(prot, "alg") ?: "Authcrypt"
    val recipients = (packed["recipients"] as? JsonArray)?.map { it.jsonObject } ?: throw DidCommError("not_packed", "no recipients")
    val mine = recipients.sortedByDescending { str(it["header"] as? JsonObject, "kid")?.startsWith(myDid) == true }
    var cek: ByteArray? = null; var senderKey: ByteArray? = null
    for (r in mine) {
        val h = r["header"] as? JsonObject
        val ek = b64(str(r, "encrypted_key") ?: continue)
        val sealedSender = str(h, "sender")
        if (sealedSender == null || mode == "Anoncrypt") {
            val out = ByteArray(maxOf(0, ek.size - 48))
            if (ek.size > 48 && sodium.cryptoBoxSealOpen(out, ek, ek.size.toLong(), me.curvePk, me.curveSk)) { cek = out; break }
        } else {
            val ss = b64(sealedSender)
            val spk = ByteArray(maxOf(0, ss.size - 48))
            if (ss.size <= 48 || !sodium.cryptoBoxSealOpen(spk, ss, ss.size.toLong(), me.curvePk, me.curveSk)) continue
            val nonce = str(h, "iv")?.let(::b64)?.takeIf { it.size == 24 } ?: ek.copyOf(24)
            val boxed = if (ek.size == 32 + 16 + 24) ek.copyOfRange(24, ek.size) else ek
            val out = ByteArray(maxOf(0, boxed.size - 16))
            if (boxed.size > 16 && sodium.cryptoBoxOpenEasy(out, boxed, boxed.size.toLong(), nonce, curveOf(spk), me.curveSk)) { cek = out; senderKey = spk; break }
        }
    }
    cek ?: throw DidCommError("not_for_me", "no recipient entry opens with this server's key")
    val all = b64(str(packed, "ciphertext") ?: throw DidCommError("not_packed", "no ciphertext"))
    val iv = str(packed, "iv")?.let(::b64)?.takeIf { it.size == 24 } ?: all.copyOf(24)
    val ct = if (all.size > 40 && all.copyOf(24).contentEquals(iv)) all.copyOfRange(24, all.size) else all
    val jws = aeadOpen(ct, iv, cek, str(packed, "protected")!!.toByteArray()) ?: throw DidCommError("bad_ciphertext", "content does not decrypt")
    val parts = String(jws).split('.')
    if (parts.size != 3) throw DidCommError("bad_jws", "expected header.payload.signature")
    val header = Json.parseToJsonElement(String(b64(parts[0]))).jsonObject
    val message = Json.parseToJsonElement(String(b64(parts[1]))).jsonObject
    val kid = str(header, "kid") ?: ""
    val key = senderKey ?: resolveKey(kid.substringBefore('#')) ?: message["from"]?.jsonPrimitive?.contentOrNull?.let(resolveKey)
    if (key != null) {
        val input = (parts[0] + "." + parts[1]).toByteArray()
        if (!sodium.cryptoSignVerifyDetached(b64(parts[2]), input, input.size, key)) throw DidCommError("bad_signature", "signature does not verify with the sender's key")
    }
    return Unpacked(message, key, kid, mode)
}

/** XChaCha20-Poly1305-IETF without AAD, as the app packs; other variants are tried so a near miss still opens. */
private fun aeadOpen(ct: ByteArray, nonce: ByteArray, key: ByteArray, protected: ByteArray): ByteArray? {
    if (ct.size < 16) return null
    val m = ByteArray(ct.size - 16)
    for (ad in listOf<ByteArray?>(null, protected)) {
        val adLen = ad?.size?.toLong() ?: 0L
        if (sodium.cryptoAeadXChaCha20Poly1305IetfDecrypt(m, null, null, ct, ct.size.toLong(), ad, adLen, nonce, key)) return m
        if (sodium.cryptoAeadChaCha20Poly1305IetfDecrypt(m, null, null, ct, ct.size.toLong(), ad, adLen, nonce.copyOf(12), key)) return m.also { println("[stub] note: content used ChaCha20-IETF (12-byte nonce)") }
    }
    return if (sodium.cryptoSecretBoxOpenEasy(m, ct, ct.size.toLong(), nonce, key)) m.also { println("[stub] note: content used secretbox") } else null
}
