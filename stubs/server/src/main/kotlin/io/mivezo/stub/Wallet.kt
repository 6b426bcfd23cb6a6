// Part of the local stand-in for the app's servers (development and tests only).
// The crypto wallet's server side: exchange rates, wallet registration, stake pools, and the
// Alchemy Pay merchant API the buy-crypto screens call (quote, token, fiat and crypto lists,
// trade/create), answered from the requests received.
package io.mivezo.stub

import io.ktor.server.application.*
import io.ktor.server.request.*
import io.ktor.server.routing.*
import kotlinx.serialization.json.*

/** The wallet's state: registered addresses, the rates in USD per ticker, pools, Alchemy orders. */
class WalletStub {
    val registeredAddresses = mutableListOf<String>()
    val rates = mutableMapOf("ADA" to "0.35", "WMT" to "0.05")
    val pools = mutableListOf(
        pool("pool1stub0alpha", "Alpha Pool", "500000000000", "0.02", "340000000", "4.1", "3.9", 0.42),
        pool("pool1stub0beta", "Beta Pool", "250000000000", "0.01", "340000000", "3.8", "4.2", 0.77),
        pool("pool1stub0gamma", "Gamma Pool", "100000000000", "0.05", "500000000", "2.9", "3.1", 0.15),
    )
    val bannedPools = mutableListOf("pool1stub0gamma")
    val tokens = mutableMapOf<String, String>()  // access token -> email
    /** The token registry's entries by subject (policy id followed by the hex asset name). */
    val registry = listOf(
        registryEntry("5a3b5c0e5d1e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a6b7c", "53747562436f696e", "StubCoin", "STUB", 6, "A token of the stand-in"),
        registryEntry("1f2e3d4c5b6a79887766554433221100ffeeddccbbaa998877665544", "4e7574", "Nut", "NUT", 0, "A whole-unit token of the stand-in"),
    ).associateBy { (it["subject"] as JsonPrimitive).content }.toMutableMap()

    private fun registryEntry(policy: String, assetNameHex: String, name: String, ticker: String, decimals: Int, description: String) =
        buildJsonObject {
            put("subject", policy + assetNameHex); put("policy", policy)
            for ((key, value) in listOf("name" to JsonPrimitive(name), "ticker" to JsonPrimitive(ticker), "decimals" to JsonPrimitive(decimals),
                    "description" to JsonPrimitive(description), "url" to JsonPrimitive("https://example.invalid/$ticker"), "logo" to JsonPrimitive(""))) {
                putJsonObject(key) { put("value", value); put("sequenceNumber", 0) }
            }
        }
    val orders = mutableListOf<JsonObject>()

    private fun pool(id: String, name: String, pledge: String, taxRatio: String, taxFix: String, roaLifetime: String, roaShort: String, saturation: Double) =
        buildJsonObject {
            // The list's keys are all required (a null value is allowed); the stand-in keeps no block or stake data.
            for (key in listOf("blocks_epoch", "blocks_lifetime", "delegators", "pool_id_hash", "stake")) put(key, JsonNull)
            put("pool_id", id); put("name", name); put("pledge", pledge); put("tax_ratio", taxRatio); put("tax_fix", taxFix)
            put("roa_lifetime", roaLifetime); put("roa_short", roaShort); put("saturation", saturation); put("url", "https://example.invalid/$id")
            put("img", "https://example.invalid/$id.png")
            putJsonObject("handles") { put("website", "https://example.invalid/$id"); put("twitter", id); put("telegram", id) }
        }
}

private fun WalletStub.ratesJson() = buildJsonObject { put("rates", JsonObject(rates.mapValues { JsonPrimitive(it.value) })) }

private fun WalletStub.register(address: String?): JsonObject {
    if (address.isNullOrEmpty() || !address.startsWith("addr")) throw StubError(400, "invalid-address", "address is required")
    if (address in registeredAddresses) throw StubError(409, "duplicate-wallet", "$address is already registered")
    registeredAddresses += address
    return buildJsonObject { put("address", address) }
}

private val walletStubs = java.util.WeakHashMap<Stub, WalletStub>()
val Stub.wallet: WalletStub get() = synchronized(walletStubs) { walletStubs.getOrPut(this) { WalletStub() } }

/** Alchemy Pay's reply shape: {success, returnCode, returnMsg, extend, data}. */
private fun alchemy(data: JsonElement?, code: String = "0000", msg: String = "SUCCESS") = buildJsonObject {
    put("success", code == "0000"); put("returnCode", code); put("returnMsg", msg); put("extend", ""); put("data", data ?: JsonNull)
}

/** Fiat currency of a country, as far as the stand-in knows (USD otherwise). */
private fun fiatOf(country: String) = mapOf("TZ" to "TZS", "KE" to "KES", "NG" to "NGN", "DE" to "EUR", "FR" to "EUR", "HR" to "EUR", "GB" to "GBP", "US" to "USD")[country.uppercase()] ?: "USD"

/** Fiat units per USD the stand-in prices with. */
private val usdRates = mapOf("USD" to 1.0, "EUR" to 0.92, "GBP" to 0.79, "TZS" to 2500.0, "KES" to 130.0, "NGN" to 1500.0)

/** Every Alchemy Pay merchant call carries appId, timestamp and a hex sign over them. */
private fun ApplicationCall.checkSigned() {
    val h = request.headers
    // Only the shape of the sign is checked here (40 lowercase hex digits), so any such string
    // passes, unlike Alchemy Pay, which recomputes the signature with the merchant's secret key
    // and rejects one that does not match.
    if (h["appId"].isNullOrEmpty() || h["timestamp"]?.toLongOrNull() == null || h["sign"]?.matches(Regex("[0-9a-f]{40}")) != true)
        throw AlchemyError("810003", "invalid merchant sign")
}

private class AlchemyError(val code: String, message: String) : Exception(message)

private suspend fun ApplicationCall.alchemyAnswer(stub: Stub, block: () -> JsonElement?) = answer(stub) {
    try { checkSigned(); alchemy(block()) } catch (e: AlchemyError) { alchemy(null, e.code, e.message ?: e.code) }
}

fun Route.walletRoutes(stub: Stub) {
    // The chain service, its websocket and the chain's debug endpoints (WalletChain.kt).
    walletChainRoutes(stub)
    // POST api/v1/crypto/exchange-rates -> {"rates":{"ADA":"0.35",..}}
    post("/api/v1/crypto/exchange-rates") { call.answer(stub) { stub.wallet.ratesJson() } }
    // POST api/v1/register-wallet {"address":"addr.."}: a second registration of one address is "duplicate-wallet".
    post("/api/v1/register-wallet") {
        val address = (call.bodyJson()["address"] as? JsonPrimitive)?.contentOrNull
        call.answer(stub) { stub.wallet.register(address) }
    }
    // The same two through the DIDComm mediator (the app's client packs these requests).
    stub.handlers["GetCryptoExchangeRatesRequest"] = { stub.wallet.ratesJson() }
    stub.handlers["RegisterWalletRequest"] = { stub.wallet.register(str("address")) }
    // GET metadata/{subject}: the token registry's entry of an asset; an unknown subject is 404.
    get("/metadata/{subject}") {
        val subject = call.parameters["subject"]
        call.answer(stub) { stub.wallet.registry[subject] ?: throw StubError(404, "not_found", "no registry entry for $subject") }
    }
    get("/api/v1/pools") { call.answer(stub) { JsonArray(stub.wallet.pools.map { JsonObject(it - "img" - "handles") }) } }
    get("/api/v1/pools/banned") { call.answer(stub) { JsonArray(stub.wallet.bannedPools.map { id -> buildJsonObject { put("poolId", id) } }) } }
    get("/api/v1/pools/{id}") {
        val id = call.parameters["id"]
        call.answer(stub) { stub.wallet.pools.firstOrNull { (it["pool_id"] as JsonPrimitive).content == id } ?: throw StubError(404, "pool_not_found", "no pool $id") }
    }

    route("/open/api/v3/merchant") {
        get("/fiat/list") {
            call.alchemyAnswer(stub) {
                JsonArray(usdRates.keys.flatMap { fiat ->
                    listOf("10001" to "Card", "701" to "Google Pay").map { (code, name) ->
                        buildJsonObject {
                            put("currency", fiat); put("country", stub.countryCode); put("payWayCode", code); put("payWayName", name)
                            put("fixedFee", 0.5f * usdRates.getValue(fiat).toFloat()); put("rateFee", 0.035f)
                            put("payMin", (15 * usdRates.getValue(fiat)).toFloat()); put("payMax", (2000 * usdRates.getValue(fiat)).toFloat())
                        }
                    }
                })
            }
        }
        get("/crypto/list") {
            val fiat = call.request.queryParameters["fiat"]
            call.alchemyAnswer(stub) {
                if (fiat.isNullOrEmpty()) throw AlchemyError("10005", "fiat is required")
                // The purchase limits are in the asked fiat: 15 to 2000 USD at the stand-in's rates.
                val perUsd = usdRates[fiat] ?: throw AlchemyError("10005", "unknown fiat $fiat")
                JsonArray(listOf("ADA" to "ADA", "ADA" to "BSC", "ETH" to "ETH").map { (crypto, network) ->
                    buildJsonObject {
                        put("crypto", crypto); put("network", network); put("buyEnable", 1); put("sellEnable", 0)
                        put("minPurchaseAmount", (15 * perUsd).toFloat()); put("maxPurchaseAmount", (2000 * perUsd).toFloat()); put("address", JsonNull); put("icon", JsonNull)
                        put("minSellAmount", JsonNull); put("maxSellAmount", JsonNull)
                    }
                })
            }
        }
        // Quote: the crypto amount a fiat amount buys, at the stand-in's rate, less a 3.5% fee and a fixed network fee.
        post("/order/quote") {
            val req = call.bodyJson()
            call.alchemyAnswer(stub) {
                fun s(k: String) = (req[k] as? JsonPrimitive)?.contentOrNull ?: throw AlchemyError("10005", "$k is required")
                val fiat = s("fiat"); val crypto = s("crypto"); s("network"); s("payWayCode")
                val amount = s("amount").toDoubleOrNull() ?: throw AlchemyError("10005", "amount is not a number")
                val perUsd = usdRates[fiat] ?: throw AlchemyError("10005", "unknown fiat $fiat")
                val usd = amount / perUsd
                if (usd < 15 || usd > 2000) throw AlchemyError("3102", "amount out of range")
                // Prices come from the fixed USD rates in this stub's tables rather than from live
                // market prices as Alchemy Pay quotes them, so a given fiat amount always yields
                // the same crypto amount.
                val rate = stub.wallet.rates[crypto]?.toDouble()?.times(perUsd) ?: throw AlchemyError("10005", "unknown crypto $crypto")
                val fee = amount * 0.035; val networkFee = 0.17 * rate
                buildJsonObject {
                    put("cryptoSymbol", crypto); put("cryptoAmount", "%.6f".format(java.util.Locale.ROOT, (amount - fee - networkFee) / rate))
                    put("fiatCurrency", fiat); put("rate", "%.4f".format(java.util.Locale.ROOT, rate))
                    put("price", "%.2f".format(java.util.Locale.ROOT, networkFee)); put("fee", "%.2f".format(java.util.Locale.ROOT, fee))
                }
            }
        }
        post("/getToken") {
            val email = (call.bodyJson()["email"] as? JsonPrimitive)?.contentOrNull
            call.alchemyAnswer(stub) {
                if (email.isNullOrEmpty() || '@' !in email) throw AlchemyError("10005", "email is required")
                val token = "ACH" + java.util.UUID.randomUUID().toString().replace("-", "")
                stub.wallet.tokens[token] = email
                buildJsonObject { put("accessToken", token); put("email", email) }
            }
        }
        post("/trade/create") {
            val req = call.bodyJson()
            val token = call.request.headers["access-token"]
            call.alchemyAnswer(stub) {
                if (token == null || token !in stub.wallet.tokens) throw AlchemyError("70006", "session expired")
                listOf("side", "amount", "fiatCurrency", "cryptoCurrency", "address", "network", "payWayCode", "alpha2")
                    .forEach { if ((req[it] as? JsonPrimitive)?.contentOrNull.isNullOrEmpty()) throw AlchemyError("10005", "$it is required") }
                val orderNo = "stub-order-" + (stub.wallet.orders.size + 1)
                stub.wallet.orders += JsonObject(req + ("orderNo" to JsonPrimitive(orderNo)) + ("email" to JsonPrimitive(stub.wallet.tokens[token])))
                buildJsonObject { put("orderNo", orderNo); put("payUrl", call.base() + "stub/alchemypay/pay/$orderNo") }
            }
        }
    }
}
