// Part of the local stand-in for the app's servers (development and tests only).
// Each user's credit: balances per currency, the operations that moved them (paged by period),
// the payment providers of a country and their forms, card (Stripe) orders that raise the balance
// once their payment page is completed, and mobile-money references; and the Wi-Fi client
// certificates that the network service signs, from the app's CSRs, with the stand-in's own CA;
// the gift-card shop, whose orders are paid with the user's credit; and data bundles bought with it.
package io.mivezo.stub

import io.ktor.server.application.*
import io.ktor.server.routing.*
import kotlinx.serialization.json.*
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemReader
import org.bouncycastle.util.io.pem.PemWriter
import java.io.StringReader
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.Currency
import java.util.Locale

/** One credit operation of a user: what it was, when (epoch seconds), and what moved. */
class CreditOperation(val id: String, val type: String, val date: Long, val from: String, val to: String, val currency: String, val amount: Double, val meta: String?)

class CreditOrder(val id: String, val amount: Double, val currency: String, var owner: String?, var paid: Boolean = false)

class CreditStub {
    /** did -> currency -> amount. */
    val balances = mutableMapOf<String, MutableMap<String, Double>>()
    val operations = mutableMapOf<String, MutableList<CreditOperation>>()
    val orders = linkedMapOf<String, CreditOrder>()
    val momoReferences = linkedMapOf<String, JsonObject>()
    /** The stand-in network's CA, and the certificates it signed per did. */
    val caKeys = NetworkCa.keys
    val caName = NetworkCa.name
    val certificates = mutableMapOf<String, MutableList<String>>()
    /** Gift-card price quotes by hash: product, fiat value, credit value, expiry (epoch seconds). */
    val quotes = mutableMapOf<String, GiftCardQuote>()
    val giftCardOrders = mutableListOf<JsonObject>()
    /** Data bundles bought, per did: the bundle and when it was bought (epoch seconds). */
    val boughtBundles = mutableMapOf<String, MutableList<Pair<DataBundleInfo, Long>>>()
    /** The receipt number of each bundle bought, by the bundle's index in boughtBundles of its buyer. */
    val receipts = linkedMapOf<String, DataBundleInfo>()
    private var next = 1

    fun nextId(prefix: String) = "$prefix-${next++}"

    fun balanceOf(did: String) = balances.getOrPut(did) { mutableMapOf() }

    /** Moves [amount] into (positive) or out of (negative) [did]'s credit and records the operation. */
    fun move(did: String, type: String, currency: String, amount: Double, meta: String? = null): CreditOperation {
        val balance = balanceOf(did)
        val now = (balance[currency] ?: 0.0) + amount
        if (now < 0) throw StubError(402, "insufficient_credit", "credit $currency ${balance[currency] ?: 0.0} is below ${-amount}")
        balance[currency] = now
        val (from, to) = if (amount < 0) did to "merchant" else "merchant" to did
        return CreditOperation(nextId("op"), type, Instant.now().epochSecond, from, to, currency, kotlin.math.abs(amount), meta)
            .also { operations.getOrPut(did) { mutableListOf() } += it }
    }

    /** Pays [order] for [did]: the order's amount is added to the user's credit as a top-up. */
    fun complete(order: CreditOrder, did: String) {
        if (order.paid) throw StubError(409, "order_paid", "order ${order.id} is already paid")
        order.owner = did
        order.paid = true
        move(did, "topUp", order.currency, order.amount, buildJsonObject { put("order_id", order.id) }.toString())
    }
}

class GiftCardProductInfo(val id: String, val brandId: String, val name: String, val pricingModel: String, val currency: String, val country: String, val fiatValues: List<Int>)
class GiftCardQuote(val productId: String, val fiatValue: String?, val credit: Double, val expires: Long, val country: String)

/** The shop's catalog of a country: two brands; fixed denominations ("FIX") and a range ("VAR"). */
private fun catalog(country: String) = listOf(
    GiftCardProductInfo("${country.lowercase()}-books-10", "books", "Book voucher", "FIX", "USD", country, listOf(10, 25, 50)),
    GiftCardProductInfo("${country.lowercase()}-games", "games", "Game card", "VAR", "USD", country, listOf(5, 100)),
)

/** Credit (in the country's currency) per unit of the gift card's currency. */
private fun creditPerUnit(country: String) = mapOf("TZS" to 2500.0, "KES" to 130.0, "NGN" to 1500.0, "PKR" to 280.0, "EUR" to 0.92, "GBP" to 0.79)[creditCurrencyOf(country)] ?: 1.0

private fun CreditStub.products(country: String) = buildJsonObject {
    putJsonObject("data") {
        putJsonArray("brands") { addJsonObject { put("id", "books"); put("name", "Books") }; addJsonObject { put("id", "games"); put("name", "Games") } }
        putJsonArray("products") {
            catalog(country).forEach { p -> addJsonObject { put("id", p.id); put("brand_id", p.brandId); put("name", p.name); put("logo_url", ""); put("pricing_model", p.pricingModel); put("currency_code", p.currency) } }
        }
    }
}

/** A product's price, valid for 15 minutes: each denomination (or the range) gets a hash the order must quote. */
private fun CreditStub.price(productId: String, fallbackCountry: String): JsonObject {
    val country = productId.substringBefore('-').uppercase().takeIf { c -> catalog(c).any { it.id == productId } } ?: fallbackCountry
    val product = catalog(country).firstOrNull { it.id == productId } ?: throw StubError(404, "product_not_found", "no product $productId")
    val expires = Instant.now().epochSecond + 900
    val rate = creditPerUnit(country)
    fun quote(fiat: String?, credit: Double) = nextId("hash").also { quotes[it] = GiftCardQuote(productId, fiat, credit, expires, country) }
    return buildJsonObject {
        put("fee", "0"); put("expires", expires.toString())
        if (product.pricingModel == "FIX") putJsonObject("fix_price") {
            product.fiatValues.forEach { v -> val credit = v * rate; putJsonObject(v.toString()) { put("price", credit.toString()); put("hash", quote(v.toString(), credit)) } }
        } else putJsonObject("var_price") {
            put("min", product.fiatValues.first().toString()); put("max", product.fiatValues.last().toString())
            put("hash", quote(null, rate)); put("ex_rate", rate.toString())
        }
    }
}

/** An order paid with credit: the quote's hash must be current, and the user's credit must cover it. */
private fun CreditStub.giftCardOrder(req: JsonObject): JsonObject {
    val did = req.need("user_did")
    val quote = quotes[req.need("hash")]?.takeIf { it.productId == req.need("product_id") } ?: throw StubError(400, "invalid_hash", "the price hash is unknown")
    if (quote.expires < Instant.now().epochSecond) throw StubError(400, "price_expired", "the price expired at ${quote.expires}")
    val quantity = req.need("quantity").toInt().takeIf { it > 0 } ?: throw StubError(400, "invalid_quantity", "quantity must be positive")
    val fix = req["fix_price"] as? JsonObject
    val unitCredit = if (quote.fiatValue != null) {
        if (fix?.str("fiat_value") != quote.fiatValue) throw StubError(400, "invalid_price", "fix_price does not match the quote")
        quote.credit
    } else {
        (req["var_price"] as? JsonObject)?.str("min")?.toDoubleOrNull()?.let { it * quote.credit } ?: throw StubError(400, "invalid_price", "var_price is required")
    }
    val op = move(did, "gift_card_order", creditCurrencyOf(quote.country), -unitCredit * quantity,
        buildJsonObject { put("product_id", quote.productId); put("quantity", quantity); put("email", req.need("email")) }.toString())
    giftCardOrders += JsonObject(req + ("operation" to JsonPrimitive(op.id)))
    return buildJsonObject { put("operation", op.id) }
}

class DataBundleInfo(val id: String, val name: String, val country: String, val price: Double, val hours: Int, val bytes: Long, val featured: Boolean)

/** The data bundles of a country, priced in its credit currency. */
private fun bundles(country: String): List<DataBundleInfo> {
    val cc = country.uppercase()
    val rate = creditPerUnit(cc)
    return listOf(
        DataBundleInfo("$cc-1GB-7D", "1 GB", cc, 2 * rate, 7 * 24, 1L shl 30, false),
        DataBundleInfo("$cc-5GB-30D", "5 GB", cc, 8 * rate, 30 * 24, 5L shl 30, true),
    )
}

private fun bundleOf(id: String) = bundles(id.substringBefore('-')).firstOrNull { it.id == id } ?: throw StubError(404, "bundle_not_found", "no bundle $id")

private fun DataBundleInfo.toJson() = buildJsonObject {
    put("id", id); put("name", name); put("country", country); put("price", price.toString()); put("featured", featured)
    put("currency", creditCurrencyOf(country)); put("duration", hours.toString()); put("volume", bytes.toString())
    put("created_at", "2026-01-01T00:00:00Z"); put("status", "enabled")
}

/** [did] buys the bundle [id] with credit; it is then among the user's bundle credits until it expires. */
private fun CreditStub.buyBundle(did: String, id: String): JsonObject {
    val bundle = bundleOf(id)
    move(did, "bundle", creditCurrencyOf(bundle.country), -bundle.price,
        buildJsonObject { put("title", bundle.name); put("duration", (bundle.hours / 24).toString()) }.toString())
    val at = Instant.now().epochSecond
    boughtBundles.getOrPut(did) { mutableListOf() } += bundle to at
    receipts["R$at${boughtBundles.getValue(did).size - 1}"] = bundle
    return JsonObject(emptyMap())
}

/** The user's bundle credits: each bundle bought, its data allowance and use, until it expires. */
private fun CreditStub.bundleCredits(did: String) = buildJsonObject {
    val now = Instant.now().epochSecond
    putJsonArray("credits") {
        boughtBundles[did].orEmpty().withIndex().filter { (_, it) -> it.second + it.first.hours * 3600L > now }.forEach { (i, bought) ->
            val (b, at) = bought
            addJsonObject {
                put("available_on", at.toString()); put("country_code", b.country); put("created_at", at.toString()); put("destination", did)
                put("expiry_at", (at + b.hours * 3600L).toString()); put("id", "${b.id}-$i"); put("receipt_number", "R$at$i")
                // units_used is always 0 because the stub records no data use, so a bundle leaves
                // this list only once its hours run out.
                put("unit", "byte"); put("units_allowed", b.bytes.toString()); put("units_used", "0")
            }
        }
    }
}

private val creditStubs = java.util.WeakHashMap<Stub, CreditStub>()
val Stub.credit: CreditStub get() = synchronized(creditStubs) { creditStubs.getOrPut(this) { CreditStub() } }

/** The credit currency of a country ("HR" pays in euros). */
fun creditCurrencyOf(country: String): String =
    if (country.uppercase() == "HR") "EUR" else runCatching { Currency.getInstance(Locale("", country.uppercase())).currencyCode }.getOrDefault("USD")

private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.need(key: String) = str(key)?.takeIf { it.isNotEmpty() } ?: throw StubError(400, "missing_field", "$key is required")

private fun CreditStub.providers(country: String) = buildJsonObject {
    putJsonArray("providers") {
        // Card payment everywhere; the provider form ("switch") where it is offered.
        addJsonObject { put("type", "revolut"); put("code", "card"); put("name", "Card"); put("logo", "") }
        if (country.uppercase() in setOf("PK", "TZ", "KE", "NG")) addJsonObject { put("type", "switch"); put("code", "switch-${country.lowercase()}"); put("name", "Switch"); put("logo", "") }
    }
}

private fun CreditStub.order(req: JsonObject, owner: String?, base: String, minorUnits: Boolean = false): JsonObject {
    val amount = req.need("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: throw StubError(400, "invalid_amount", "amount must be a positive number")
    val order = CreditOrder(nextId("order"), if (minorUnits) amount / 100 else amount, req.need("currency_code"), owner)
    orders[order.id] = order
    return buildJsonObject { put("order_id", order.id); put("url", base + "stub/credit/pay/" + order.id) }
}

/** Signs the PEM [csr] of [did] for a year with the CA; a CSR whose signature fails is refused. */
private fun CreditStub.sign(csr: String, did: String): String {
    val pem = runCatching { PemReader(StringReader(csr)).readPemObject() }.getOrNull() ?: throw StubError(400, "invalid_csr", "csr is not PEM")
    val request = runCatching { PKCS10CertificationRequest(pem.content) }.getOrNull() ?: throw StubError(400, "invalid_csr", "csr is not PKCS#10")
    if (!request.isSignatureValid(JcaContentVerifierProviderBuilder().setProvider(BouncyCastleProvider()).build(request.subjectPublicKeyInfo)))
        throw StubError(400, "invalid_csr", "the csr's signature does not verify")
    val now = Instant.now()
    val holder = X509v3CertificateBuilder(caName, BigInteger.valueOf(now.toEpochMilli()), Date.from(now), Date.from(now + Duration.ofDays(365)), request.subject, request.subjectPublicKeyInfo)
        .build(JcaContentSignerBuilder("SHA256withECDSA").build(caKeys.private))
    val out = StringWriter()
    PemWriter(out).use { it.writeObject(PemObject("CERTIFICATE", holder.encoded)) }
    return out.toString().also { certificates.getOrPut(did) { mutableListOf() } += it }
}

fun Route.creditRoutes(stub: Stub) {
    // The same orders and providers through the DIDComm mediator: there the sender owns the order.
    stub.handlers["PaymentProvidersRequest"] = { stub.credit.providers(need("country_code")) }
    // The app's card order counts its amount in cents; the plain route below, which tests use to give credit, in units.
    stub.handlers["CreateStripeOrderRequest"] = { stub.credit.order(body, account().did, baseUrl, minorUnits = true) }
    stub.handlers["BundlesRequest"] = { JsonArray(bundles(need("installation_id")).map { it.toJson() }) }
    // The app asks for a bought bundle by its receipt number too.
    stub.handlers["BundleRequest"] = { (stub.credit.receipts[need("id")] ?: bundleOf(need("id"))).toJson() }
    stub.handlers["BundlePurchaseRequest"] = { stub.credit.buyBundle(account().did, need("id")) }
    stub.handlers["BundleCreditsRequest"] = { stub.credit.bundleCredits(account().did) }
    stub.handlers["GetProductsByCountryRequest"] = { stub.credit.products(need("country_code")) }
    stub.handlers["GetProductPriceRequest"] = { stub.credit.price(need("product_id"), stub.countryCode) }
    stub.handlers["CreateGiftCardOrderRequest"] = { stub.credit.giftCardOrder(body) }

    // POST api/v1/did {"did"} -> {"balances":[{"amount","currency_code"}]};
    // {"did","date_from","date_to","limit","page"} -> {"limit","page","total","operations":[..]}, newest first.
    post("/api/v1/did") {
        val req = call.bodyJson()
        call.answer(stub) {
            val did = req.need("did")
            if ("limit" !in req) return@answer buildJsonObject {
                putJsonArray("balances") { stub.credit.balanceOf(did).forEach { (c, a) -> addJsonObject { put("amount", a.toString()); put("currency_code", c) } } }
            }
            val limit = req.need("limit").toInt().coerceAtLeast(1)
            val page = req.need("page").toInt().coerceAtLeast(1)
            val from = req.str("date_from")?.let { Instant.parse(it).epochSecond } ?: Long.MIN_VALUE
            val to = req.str("date_to")?.let { Instant.parse(it).epochSecond } ?: Long.MAX_VALUE
            val all = stub.credit.operations[did].orEmpty().filter { it.date in from..to }.reversed()
            buildJsonObject {
                put("limit", limit.toString()); put("page", page.toString()); put("total", all.size.toString())
                putJsonArray("operations") {
                    all.drop((page - 1) * limit).take(limit).forEach { op ->
                        addJsonObject {
                            put("id", op.id); put("type", op.type); put("date", op.date.toString()); op.meta?.let { put("meta", it) }
                            putJsonArray("transactions") { addJsonObject { put("from", op.from); put("to", op.to); put("currency_code", op.currency); put("amount", op.amount.toString()) } }
                        }
                    }
                }
            }
        }
    }
    // POST payment-providers {"country_code"} -> {"providers":[{"type","code","name","logo"}]}
    post("/payment-providers") { val req = call.bodyJson(); call.answer(stub) { stub.credit.providers(req.need("country_code")) } }
    // POST provider-form-data {"code","amount"} -> {"html"}: the provider's payment form for that amount.
    post("/provider-form-data") {
        val req = call.bodyJson()
        val base = call.base()
        call.answer(stub) {
            val code = req.need("code")
            val amount = req.need("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: throw StubError(400, "invalid_amount", "amount must be a positive number")
            buildJsonObject { put("html", "<form method=\"post\" action=\"${base}stub/credit/switch/$code\"><input type=\"hidden\" name=\"amount\" value=\"$amount\"/></form>") }
        }
    }
    // POST buy-credits {"amount","currency_code","email"?} -> {"order_id","url"}: a card order, paid on its page.
    post("/buy-credits") { val req = call.bodyJson(); val base = call.base(); call.answer(stub) { stub.credit.order(req, null, base) } }
    // The payment page: GET stub/credit/pay/{order}?did=.. completes the order for its owner (or the did given).
    get("/stub/credit/pay/{order}") {
        val id = call.parameters["order"]!!
        val did = call.request.queryParameters["did"]
        call.answer(stub) {
            val order = stub.credit.orders[id] ?: throw StubError(404, "order_not_found", "no order $id")
            // Opening this page is the whole payment, and no card is charged. The order is
            // completed for its owner, or for the did in the query when it has none.
            stub.credit.complete(order, order.owner ?: did ?: throw StubError(400, "missing_field", "did is required"))
            buildJsonObject { put("order_id", id); put("paid", true) }
        }
    }
    // POST api/v1/network {"csr","did","application_did_ref"} -> {"certificate"}: the CSR signed by the CA (PEM).
    post("/api/v1/network") {
        val req = call.bodyJson()
        call.answer(stub) { buildJsonObject { put("certificate", stub.credit.sign(req.need("csr"), req.need("did"))) } }
    }
    // The gift-card shop: POST api/v1/shop/products {"country_code"}, api/v1/shop/price {"product_id"},
    // api/v1/shop/order {"user_did","product_id","quantity","fix_price"|"var_price","hash_expiration","hash","email"}.
    post("/api/v1/shop/products") { val req = call.bodyJson(); call.answer(stub) { stub.credit.products(req.need("country_code")) } }
    post("/api/v1/shop/price") { val req = call.bodyJson(); call.answer(stub) { stub.credit.price(req.need("product_id"), stub.countryCode) } }
    post("/api/v1/shop/order") { val req = call.bodyJson(); call.answer(stub) { stub.credit.giftCardOrder(req) } }
    // Data bundles: POST api/v1/bundles {"installation_id": country} -> [bundle..]; api/v1/find_bundle {"id"} -> bundle.
    // Buying one ({"id"} to api/v1/bundles) and the user's bundle credits need the sender, so they go through the mediator.
    post("/api/v1/bundles") {
        val req = call.bodyJson()
        call.answer(stub) {
            req.str("installation_id")?.let { cc -> JsonArray(bundles(cc).map { it.toJson() }) }
                ?: throw StubError(401, "no_sender", "buying a bundle needs the DIDComm sender")
        }
    }
    post("/api/v1/find_bundle") { val req = call.bodyJson(); call.answer(stub) { bundleOf(req.need("id")).toJson() } }
    // POST v1/momo {"amount","currency"}: a reference the user quotes when paying by mobile money.
    post("/v1/momo") {
        val req = call.bodyJson()
        call.answer(stub) {
            val amount = req.need("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: throw StubError(400, "invalid_amount", "amount must be a positive number")
            // References are numbered in order from MM100001, and the stub never matches a
            // mobile-money payment to them.
            val reference = "MM" + (100000 + stub.credit.momoReferences.size + 1)
            stub.credit.momoReferences[reference] = JsonObject(req + ("amount" to JsonPrimitive(amount)))
            buildJsonObject { put("reference_code", reference) }
        }
    }
}
