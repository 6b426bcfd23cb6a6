// A LOCAL STAND-IN FOR THE APP'S SERVERS, for development and tests only; not the real service.
// It keeps all state in memory and answers from the requests it has received (DIDs registered,
// accounts, codes sent, balances). Start: mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args=8080
// It listens on 127.0.0.1; every path is relative to one base URL, http://127.0.0.1:PORT/.
package io.mivezo.stub

import io.ktor.http.*
import io.ktor.serialization.kotlinx.json.*
import io.ktor.server.application.*
import io.ktor.server.cio.*
import io.ktor.server.engine.*
import io.ktor.server.plugins.*
import io.ktor.server.plugins.contentnegotiation.*
import io.ktor.server.request.*
import io.ktor.server.response.*
import io.ktor.server.routing.*
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*

/** A running stand-in: [port] it listens on, [stub] its state, [stop] to end it. */
class StubServer(val port: Int, val stub: Stub, private val engine: EmbeddedServer<*, *>) {
    val baseUrl get() = "http://127.0.0.1:$port/"
    fun stop() = engine.stop(100, 1000)
}

/** Starts the stand-in on 127.0.0.1:[port] (0 picks a free port, see [StubServer.port]). */
fun startStubServer(port: Int): StubServer {
    val stub = Stub()
    val engine = embeddedServer(CIO, port = port, host = "127.0.0.1") { stubModule(stub) }.start(wait = false)
    val actual = runBlocking { engine.engine.resolvedConnectors().first().port }
    println("[stub] local stand-in for the app's servers on http://127.0.0.1:$actual/ (server DID ${stub.did})")
    return StubServer(actual, stub, engine)
}

fun main(args: Array<String>) {
    val server = startStubServer(args.firstOrNull()?.toIntOrNull() ?: 8080)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}

private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

/** The base URL as the caller reached it, e.g. http://127.0.0.1:8080/ (or 10.0.2.2 from an emulator). */
internal fun ApplicationCall.base() = request.origin.let { "${it.scheme}://${it.serverHost}:${it.serverPort}/" }

internal suspend fun ApplicationCall.bodyJson(): JsonObject =
    receiveText().takeIf { it.isNotBlank() }?.let { runCatching { json.parseToJsonElement(it) as JsonObject }.getOrNull() }
        ?: JsonObject(emptyMap())

/** Runs [block] under the state's lock and sends its JSON, or the error shape for a StubError. */
internal suspend fun ApplicationCall.answer(stub: Stub, block: () -> JsonElement) {
    val (status, body) = try {
        HttpStatusCode.OK to synchronized(stub) { block() }
    } catch (e: StubError) {
        HttpStatusCode.fromValue(e.status) to errorBody(e.code, e.message ?: e.code)
    } catch (e: DidCommError) {
        HttpStatusCode.fromValue(if (e.code == "bad_signature") 401 else 400) to errorBody(e.code, e.message ?: e.code)
    } catch (e: Exception) {
        HttpStatusCode.BadRequest to errorBody("bad_request", e.toString())
    }
    if (status != HttpStatusCode.OK) println("[stub] ${request.httpMethod.value} ${request.uri} -> ${status.value} $body")
    respond(status, body)
}

fun Application.stubModule(stub: Stub) {
    install(ContentNegotiation) { json(json) }
    routing {
        // Feature flags for a country: POST native-apps/features {"country_code":"XX"} -> ["KEY", ...]
        post("/native-apps/features") {
            val req = call.bodyJson()
            val cc = listOf("country_code", "countryCode", "country").firstNotNullOfOrNull { (req[it] as? JsonPrimitive)?.contentOrNull }
            call.answer(stub) { JsonArray((stub.features[cc?.uppercase()] ?: stub.features["*"].orEmpty()).map(::JsonPrimitive)) }
        }
        // The version config: any other file under native-apps/.
        get("/native-apps/{file}") { call.answer(stub) { stub.versionConfig } }

        // DID resolver (did_resolver = BASE/did/{did}) and plain DID registration (POST BASE/did).
        get("/did/{did}") {
            val did = call.parameters["did"]!!
            call.answer(stub) { stub.dids[did]?.toJson() ?: throw StubError(404, "did_not_found", "$did is not registered") }
        }
        post("/did") { val req = call.bodyJson(); call.answer(stub) { stub.registerDid(req).toJson() } }

        // The DIDComm mediator: packed messages, unpacked with the server's key and handed to the handler for their type.
        for (path in listOf("/v1/bn/mediator", "/v2/bn")) post(path) {
            val packed = call.bodyJson()
            val base = call.base()
            call.answer(stub) {
                val msg = unpack(packed, stub.keys, stub.did) { stub.keyOf(it) }
                val exp = (msg.message["expires_time"] as? JsonPrimitive)?.longOrNull
                if (exp != null && exp < System.currentTimeMillis() / 1000) throw StubError(400, "expired", "message expired at $exp")
                println("[stub] $path ${msg.mode} type=${msg.type} from=${msg.from} body=${msg.body}")
                scanStub.sent(call, msg.from)
                val handler = stub.handlerFor(msg.type) ?: throw StubError(404, "unknown_message_type", "no handler for type '${msg.type}'")
                Call(stub, msg.type, msg.body, msg.from, msg.senderKey, base).handler()
            }
        }

        // The custody service (sign-up, login, secrets, forgotten PIN, deleting the user's data).
        custodyRoutes(stub)

        // Debug: codes the server "sent" (GET /stub/codes?email=.. or ?to=..), its state, and settings.
        get("/stub/codes") {
            val to = call.request.queryParameters["email"] ?: call.request.queryParameters["to"]
            call.answer(stub) {
                val list = stub.codes.filter { to == null || it.to.equals(to, ignoreCase = true) }
                buildJsonObject {
                    to?.let { put("email", it) }; put("latest", list.lastOrNull()?.code)
                    putJsonArray("codes") { list.forEach { c -> addJsonObject { put("to", c.to); put("purpose", c.purpose); put("code", c.code); put("at", c.at) } } }
                }
            }
        }
        get("/stub/state") {
            call.answer(stub) {
                buildJsonObject {
                    put("did", stub.did); put("public_key", stub.keys.multibase); put("country_code", stub.countryCode)
                    put("dids", JsonArray(stub.dids.values.distinct().map { JsonPrimitive(it.did) }))
                    putJsonObject("accounts") { stub.accounts.values.forEach { a -> putJsonObject(a.did) { put("email", a.email); put("email_verified", a.emailVerified); put("full_name", a.fullName); put("devices", JsonArray(a.devices.map(::JsonPrimitive))); putJsonObject("balances") { a.balances.forEach { (k, v) -> put(k, v) } } } } }
                    put("handlers", JsonArray(stub.handlers.keys.map(::JsonPrimitive)))
                }
            }
        }
        // {"country_code":"XX","service_class":"PREMIUM","features":{"XX":[..]},"version":{..version config..}}
        post("/stub/config") {
            val req = call.bodyJson()
            call.answer(stub) {
                (req["country_code"] as? JsonPrimitive)?.contentOrNull?.let { stub.countryCode = it.uppercase() }
                (req["service_class"] as? JsonPrimitive)?.contentOrNull?.let { stub.serviceClass = it }
                (req["features"] as? JsonObject)?.forEach { (cc, keys) -> stub.features[cc.uppercase()] = keys.jsonArray.map { it.jsonPrimitive.content } }
                (req["version"] as? JsonObject)?.let { stub.versionConfig = JsonObject(stub.versionConfig + it) }
                buildJsonObject { put("country_code", stub.countryCode); put("service_class", stub.serviceClass); put("version", stub.versionConfig) }
            }
        }

        emailUsRoutes(stub)
        // The crypto wallet: exchange rates, wallet registration, stake pools, Alchemy Pay (Wallet.kt).
        walletRoutes(stub)
        // Alchemy Pay's payment page the buy-crypto order hands over to (AlchemyPay.kt).
        alchemyPayRoutes(stub)
        // The chain service's transactions: built from the wallet's UTxOs, signed, submitted (WalletTx.kt).
        walletTxRoutes(stub)
        // Credit, its payments and what is bought with it (Credit.kt).
        creditRoutes(stub)
        // eSIMs bought with credit (ESim.kt).
        esimRoutes(stub)
        // Scan for points: heartbeats, sessions, leaderboard, hexagons (Scan.kt).
        scanRoutes(stub)
        // The measurement SDK's settings, event upload and test targets (Sdk.kt).
        sdkRoutes(stub)

        // The breath-node configuration: any other single-segment GET (e.g. BASE/services file).
        get("/{file}") { call.answer(stub) { breathNode(stub, call) } }
        get("/") { call.answer(stub) { breathNode(stub, call) } }
    }
}

private fun breathNode(stub: Stub, call: ApplicationCall) = buildJsonObject {
    val base = call.base()
    put("did", stub.did)
    put("bn", base)
    put("info", "local stand-in for the app's servers")
    put("service_class", stub.serviceClass)
    put("ip", call.request.origin.remoteAddress)
    put("did_resolver", base + "did/{did}")
    put("wifi_supplicant_domain", call.request.origin.serverHost)
    put("country_code", stub.countryCode)
}
