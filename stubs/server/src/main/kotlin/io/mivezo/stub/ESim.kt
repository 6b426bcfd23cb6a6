// Part of the local stand-in for the app's servers (development and tests only).
// eSIMs: the packages of a country, eSIMs bought and topped up with the user's credit, their status,
// activation codes and the QR codes sent by email.
package io.mivezo.stub

import io.ktor.server.application.*
import io.ktor.server.request.*
import io.ktor.server.routing.*
import kotlinx.serialization.json.*
import java.time.Instant

/** An eSIM package type of a country: its data allowance (bytes), validity (days) and price in the country's credit currency. */
class ESimPackageType(val id: Long, val country: String, val name: String, val bytes: Long, val days: Int, val price: Double)

/** A package bought on an eSIM: when (epoch seconds) and until when. */
class ESimPackageRecord(val id: String, val type: ESimPackageType, val created: Long) {
    val expiry get() = created + type.days * 86400L
    fun status(now: Long) = if (expiry > now) "ACTIVE" else "TERMINATED"
}

class ESimRecord(val simId: String, val owner: String, val created: Long, val code: String) {
    val packages = mutableListOf<ESimPackageRecord>()
}

class ESimStub {
    val sims = linkedMapOf<String, ESimRecord>()
    val qrCodesSent = mutableListOf<Pair<String, String>>()
    /** The user of the device: REST eSIM calls carry no sender, so they are this user's (the last DIDComm sender, or set by POST stub/esim/user). */
    var user: String? = null
    private var next = 1

    fun nextId() = next++
}

private val esimStubs = java.util.WeakHashMap<Stub, ESimStub>()
val Stub.esim: ESimStub get() = synchronized(esimStubs) { esimStubs.getOrPut(this) { ESimStub() } }

/** Two package types per country; the id carries the country (two letters as base-26 digits, then the type). */
private fun packageTypes(country: String): List<ESimPackageType> {
    val cc = country.uppercase().takeIf { it.length == 2 && it.all { c -> c in 'A'..'Z' } } ?: throw StubError(400, "invalid_country", "no country $country")
    val base = ((cc[0] - 'A') * 26 + (cc[1] - 'A')) * 10L
    return listOf(ESimPackageType(base + 1, cc, "$cc 1 GB", 1L shl 30, 7, 10.0), ESimPackageType(base + 2, cc, "$cc 5 GB", 5L shl 30, 30, 25.0))
}

private fun packageType(id: Long): ESimPackageType {
    val n = (id / 10).toInt()
    val cc = if (n in 0 until 26 * 26) "${'A' + n / 26}${'A' + n % 26}" else null
    return cc?.let { packageTypes(it).firstOrNull { t -> t.id == id } } ?: throw StubError(404, "package_not_found", "no eSIM package type $id")
}

private fun ESimPackageType.toJson(withPrice: Boolean) = buildJsonObject {
    put("package_type_id", id); put("name", name); put("title", name); put("display_name", "$name, $days days")
    put("data", bytes); putJsonArray("countries") { add(country) }; put("validity", days * 86400)
    if (withPrice) put("price", price)
}

private fun ESimPackageRecord.toJson(now: Long) = buildJsonObject {
    put("package_id", id); put("package_type_id", type.id); put("package_status", status(now)); put("data_remaining", type.bytes)
    put("created_date", created); put("activated_date", created); put("expiry_date", expiry)
}

private fun ESimRecord.toJson(now: Long) = buildJsonObject {
    val expiry = packages.maxOfOrNull { it.expiry } ?: created
    put("id", simId); put("epoch_created", created.toString()); put("epoch_modified", created.toString()); put("epoch_removed", expiry.toString())
    putJsonArray("imsis") { addJsonObject { put("id", simId.filter(Char::isDigit).takeLast(9).toLong()); put("number", "00101" + simId.takeLast(10)) } }
    put("mapped_imsi", "00101" + simId.takeLast(10)); put("data_service_status", "ENABLED")
    put("status", if (packages.any { it.status(now) == "ACTIVE" }) "In-Service" else "Terminated")
    put("purchased_at", Instant.ofEpochSecond(created).toString()); put("synced_at", Instant.ofEpochSecond(now).toString())
}

/** Pays [typeId] with [did]'s credit in [currency]; the package's country must be [country]. */
private fun ESimStub.pay(stub: Stub, did: String, typeId: Long, country: String, currency: String, sim: String): ESimPackageType {
    val type = packageType(typeId)
    if (type.country != country.uppercase()) throw StubError(400, "package_not_in_country", "package $typeId is not offered in $country")
    stub.credit.move(did, "esim", currency, -type.price, buildJsonObject { put("title", type.name); put("sim_id", sim) }.toString())
    return type
}

private fun ESimStub.purchase(stub: Stub, did: String, req: JsonObject): JsonObject {
    val now = Instant.now().epochSecond
    val simId = "8900000000" + (1000000000L + nextId())
    val type = pay(stub, did, req.need("package_type_id").toLong(), req.need("country_code"), req.need("currency_code"), simId)
    val sim = ESimRecord(simId, did, now, "LPA:1\$smdp.stub.local\$${simId.takeLast(8)}${did.hashCode().toUInt()}")
    sim.packages += ESimPackageRecord("pkg-${nextId()}", type, now)
    sims[simId] = sim
    return buildJsonObject { put("esim", sim.toJson(now)) }
}

private fun ESimStub.topUp(stub: Stub, did: String, req: JsonObject): JsonObject {
    val sim = simOf(req.need("sim_id"), did)
    val now = Instant.now().epochSecond
    val type = pay(stub, did, req.need("package_type_id").toLong(), req.need("country_code"), req.need("currency_code"), sim.simId)
    val record = ESimPackageRecord("pkg-${nextId()}", type, now).also { sim.packages += it }
    return buildJsonObject { put("esim_package", record.toJson(now)) }
}

private fun ESimStub.simOf(simId: String, did: String?): ESimRecord =
    sims[simId]?.takeIf { did == null || it.owner == did } ?: throw StubError(404, "esim_not_found", "no eSIM $simId")

private fun ESimStub.sendQr(req: JsonObject, did: String?): JsonObject {
    val sim = simOf(req.need("sim_id"), did)
    val email = req.need("email").takeIf { '@' in it } ?: throw StubError(400, "invalid_email", "email is not an address")
    qrCodesSent += email to sim.code
    return JsonObject(emptyMap())
}

private fun packageInfo(ids: List<Long>?) =
    JsonArray((ids ?: throw StubError(400, "invalid_body", "a list of package ids is required")).map { packageType(it).toJson(false) })

private fun ESimStub.userOrRefuse() = user ?: throw StubError(401, "no_sender", "no user has used eSIMs over DIDComm yet")

private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.need(key: String) = str(key)?.takeIf { it.isNotEmpty() } ?: throw StubError(400, "missing_field", "$key is required")

fun Route.esimRoutes(stub: Stub) {
    val esim = stub.esim
    // Through the DIDComm mediator the sender is the buyer, and becomes the device's user.
    fun Call.sender() = account().did.also { esim.user = it }
    stub.handlers["PurchaseESimPackageRequest"] = { esim.purchase(stub, sender(), body) }
    stub.handlers["TopUpESimPackageRequest"] = { esim.topUp(stub, sender(), body) }
    stub.handlers["ESimQrCodeRequest"] = { esim.sendQr(body, sender()) }
    stub.handlers["LongListHolder"] = { packageInfo((body["values"] as? JsonArray)?.map { it.jsonPrimitive.long }) }

    // POST api/v1/e_sim_available_packages {"country_code","utility_coin","sim_id"?} -> [package..] (with sim_id: the top-ups of that eSIM).
    post("/api/v1/e_sim_available_packages") {
        val req = call.bodyJson()
        call.answer(stub) {
            req.str("sim_id")?.let { esim.simOf(it, null) }
            JsonArray(packageTypes(req.need("country_code")).map { it.toJson(true) })
        }
    }
    // POST api/v1/e_sim_package_details {"package_type_id","country_code"} -> the package's tech spec.
    post("/api/v1/e_sim_package_details") {
        val req = call.bodyJson()
        call.answer(stub) {
            val type = packageType(req.need("package_type_id").toLong())
            buildJsonObject {
                put("package_type_id", type.id); put("description", "${type.name} for ${type.days} days in ${type.country}")
                put("speed", "4G/LTE"); put("tethering", "Yes"); put("plan_type", "Data only"); put("sms_allowance", "0")
                put("voice_allowance", "0"); put("activation_type", "On first use"); put("delivery_time", "Instant"); put("kyc_required", "No")
            }
        }
    }
    // POST api/v1/e_sim_package_info [package_type_id..] -> [package..]
    post("/api/v1/e_sim_package_info") {
        val ids = runCatching { Json.parseToJsonElement(call.receiveText()).jsonArray.map { it.jsonPrimitive.long } }.getOrNull()
        call.answer(stub) { packageInfo(ids) }
    }
    post("/api/v1/e_sim_purchase") { val req = call.bodyJson(); call.answer(stub) { esim.purchase(stub, esim.userOrRefuse(), req) } }
    post("/api/v1/e_sim_top_up") { val req = call.bodyJson(); call.answer(stub) { esim.topUp(stub, esim.userOrRefuse(), req) } }
    post("/api/v1/send_e_sim_qr_code") { val req = call.bodyJson(); call.answer(stub) { esim.sendQr(req, null) } }
    // POST api/v1/active_e_sims {} -> {"did","sims":[..]}: the eSIMs of the device's user.
    post("/api/v1/active_e_sims") {
        call.answer(stub) {
            val did = esim.userOrRefuse()
            val now = Instant.now().epochSecond
            buildJsonObject { put("did", did); putJsonArray("sims") { esim.sims.values.filter { it.owner == did }.forEach { add(it.toJson(now)) } } }
        }
    }
    // POST api/v1/e_sim_status {"sim_id"} -> {"sim_status","packages":[..]}
    post("/api/v1/e_sim_status") {
        val req = call.bodyJson()
        call.answer(stub) {
            val sim = esim.simOf(req.need("sim_id"), null)
            val now = Instant.now().epochSecond
            buildJsonObject { put("sim_status", sim.toJson(now)["status"]!!); putJsonArray("packages") { sim.packages.forEach { add(it.toJson(now)) } } }
        }
    }
    // POST api/v1/e_sim_activation_code {"sim_id"} -> {"code"}: the LPA activation code the QR holds.
    post("/api/v1/e_sim_activation_code") { val req = call.bodyJson(); call.answer(stub) { buildJsonObject { put("code", esim.simOf(req.need("sim_id"), null).code) } } }
    // Debug: POST stub/esim/user {"did"} makes [did] the device's user for the REST calls; GET stub/esim lists the QR codes sent.
    post("/stub/esim/user") { val req = call.bodyJson(); call.answer(stub) { esim.user = req.need("did"); buildJsonObject { put("did", esim.user) } } }
    get("/stub/esim") { call.answer(stub) { buildJsonObject { putJsonArray("qr_codes_sent") { esim.qrCodesSent.forEach { (e, c) -> addJsonObject { put("email", e); put("code", c) } } } } } }
}
