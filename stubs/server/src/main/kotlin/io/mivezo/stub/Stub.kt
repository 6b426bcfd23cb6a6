// Part of the local stand-in for the app's servers (development and tests only).
// The in-memory state, and the table of DIDComm message handlers that each part extends.
package io.mivezo.stub

import kotlinx.serialization.json.*
import java.security.MessageDigest
import java.security.SecureRandom

/** An error reply: {"errors":[{"code":..,"message":..}]} with an HTTP status. */
class StubError(val status: Int, val code: String, message: String) : Exception(message)

fun errorBody(code: String, message: String) = buildJsonObject {
    putJsonArray("errors") { addJsonObject { put("code", code); put("message", message) } }
}

class DidRecord(val did: String, val context: JsonElement, val attachments: List<JsonObject>, val key: ByteArray, val user: String?, val countryCode: String?) {
    fun toJson() = buildJsonObject {
        put("did", did); put("@context", context); put("attachments", JsonArray(attachments))
        user?.let { put("user", it) }; countryCode?.let { put("country_code", it) }
    }
}

/** What the servers know about a user, keyed by the user's DID. Parts add what their jobs need. */
class Account(val did: String) {
    var email: String? = null
    var emailVerified = false
    var fullName: String? = null
    val devices = mutableListOf<String>()
    val secrets = mutableMapOf<String, JsonElement>()
    val balances = mutableMapOf<String, Long>()
    val data = mutableMapOf<String, JsonElement>()
}

class SentCode(val to: String, val purpose: String, val code: String, val at: Long)

/** One DIDComm request as a handler sees it: the message type, its body, and who sent it. */
class Call(val stub: Stub, val type: String, val body: JsonObject, val from: String?, val senderKey: ByteArray?, val baseUrl: String) {
    fun str(key: String): String? = (body[key] as? JsonPrimitive)?.contentOrNull
    fun need(key: String): String = str(key)?.takeIf { it.isNotEmpty() } ?: throw StubError(400, "missing_field", "$key is required")
    /** The account of the sending DID (the user a device DID belongs to, if any). */
    fun account(): Account = stub.accountOf(from ?: throw StubError(401, "no_sender", "message has no from"))
}

typealias Handler = Call.() -> JsonElement

val FEATURE_KEYS = listOf("CARDANO_WALLET", "MARKETPLACE", "NETWORK_SERVICE", "SCAN_TO_EARN", "CONTACT_BOOK", "FIAT_ON_RAMP", "MOBILE_MONEY", "FIAT_TO_WUCS", "ESIMS")

class Stub(val keys: SignKeys = SignKeys.generate()) {
    private val random = SecureRandom()
    val dids = mutableMapOf<String, DidRecord>()
    val accounts = mutableMapOf<String, Account>()
    val codes = mutableListOf<SentCode>()
    /** Custody users by username, and password-reset tokens to the username they reset. */
    val custodyUsers = mutableMapOf<String, CustodyUser>()
    val resetTokens = mutableMapOf<String, String>()
    var countryCode: String = System.getProperty("stub.country") ?: "TZ"
    var serviceClass: String = "PREMIUM"
    /** Feature keys per country code; "*" is for every other country. */
    val features = mutableMapOf("*" to FEATURE_KEYS)
    var versionConfig: JsonObject = buildJsonObject {
        put("current_version", 1); put("min_version", 1); putJsonArray("blocked_versions") {}
        put("changelog", ""); putJsonObject("platform_url") { put("path", "/android/mivezo-1.apk") }
    }

    /** Message type -> handler. A message's type matches a key equal to it or ending it after a '/'. */
    val handlers = linkedMapOf<String, Handler>()

    val did: String = registerDid(buildJsonObject {
        putJsonArray("@context") { add("https://w3id.org/did/v1") }
        putJsonArray("authentication") { addJsonObject { put("id", keys.multibase.substring(1, 7)); put("type", "Ed25519VerificationKey2018"); put("multibaseValue", keys.multibase) } }
        put("country_code", countryCode)
    }).did

    init { coreHandlers(); homeHandlers(); custodyHandlers() }

    fun handlerFor(type: String): Handler? = handlers[type] ?: handlers.entries.firstOrNull { type.endsWith("/" + it.key) }?.value

    fun accountOf(did: String): Account = accounts.getOrPut(dids[did]?.user ?: did) { Account(dids[did]?.user ?: did) }

    fun accountByEmail(email: String): Account? = accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /** "Sends" a code: it goes to the log and to GET /stub/codes. */
    fun sendCode(to: String, purpose: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        codes += SentCode(to, purpose, code, System.currentTimeMillis())
        println("[stub] code for $to ($purpose): $code")
        return code
    }

    fun lastCode(to: String, purpose: String? = null) =
        codes.lastOrNull { it.to.equals(to, ignoreCase = true) && (purpose == null || it.purpose == purpose) }?.code

    fun keyOf(did: String): ByteArray? = dids[did.substringBefore('#')]?.key

    /**
     * Registers a DID document {"@context", "authentication":[attachment...], "user"?, "country_code"}.
     * The DID is "did:space:" + multibase base64url of a 32-byte hash of {"@context":..,"authentication":..}
     * as compact JSON (BLAKE2b-256 first; SHA-256 and SHA3-256, with and without the 'u' prefix, resolve too).
     */
    fun registerDid(req: JsonObject): DidRecord {
        val context = req["@context"] ?: buildJsonArray { add("https://w3id.org/did/v1") }
        val auth = (req["authentication"] as? JsonArray)?.mapNotNull { it as? JsonObject }?.takeIf { it.isNotEmpty() }
            ?: throw StubError(400, "missing_authentication", "authentication must hold at least one key")
        val keyText = keyText(auth[0]) ?: throw StubError(400, "missing_key", "the first authentication entry has no key")
        val key = runCatching { MultiBase.decode(keyText) }.getOrNull()?.takeIf { it.size == 32 }
            ?: throw StubError(400, "bad_key", "the key is not a multibase 32-byte Ed25519 key")
        val text = buildJsonObject { put("@context", context); put("authentication", JsonArray(auth)) }.toString().toByteArray()
        val aliases = listOf(blake2b256(text), sha256(text), MessageDigest.getInstance("SHA3-256").digest(text))
            .flatMap { h -> MultiBase.u(h).let { listOf(it, it.substring(1)) } }.map { "did:space:$it" }
        val user = (req["user"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }
        if (user != null && user !in dids) throw StubError(404, "unknown_user", "user DID $user is not registered")
        val did = aliases[0]
        val attachments = auth.map { a -> JsonObject(a + listOfNotNull(
            ("multibaseValue" to JsonPrimitive(keyText(a) ?: keyText)).takeIf { "multibaseValue" !in a },
            ("value" to JsonPrimitive(keyText(a) ?: keyText)).takeIf { "value" !in a },
            ("controller" to JsonPrimitive(did)).takeIf { "controller" !in a })) }
        val record = DidRecord(did, context, attachments, key, user ?: dids[did]?.user, (req["country_code"] as? JsonPrimitive)?.contentOrNull)
        aliases.forEach { dids[it] = record }
        if (user != null) accountOf(user).devices.let { if (did !in it) it += did }
        println("[stub] registered $did" + (user?.let { " (device of $it)" } ?: ""))
        return record
    }

    private fun keyText(a: JsonObject): String? =
        listOf("multibaseValue", "publicKeyMultibase", "value", "publicKeyBase58", "key").firstNotNullOfOrNull { (a[it] as? JsonPrimitive)?.contentOrNull }
            ?: a.values.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.filter { it.startsWith("z") }.maxByOrNull { it.length }

    private fun coreHandlers() {
        handlers["did/register"] = { registerDid(body).toJson() }
        handlers["DidRegistrationRequest"] = handlers["did/register"]!!
    }
}
