// Part of the local stand-in for the app's servers (development and tests only).
// The user's email (set, verified by the link in the message "sent" to it, status), the full name, KYC by mobile
// number (requirements per country; initiate sends a 4-digit code to the number, confirm checks it)
// and the email-us form. Codes are listed by GET /stub/codes?to=..
package io.mivezo.stub

import io.ktor.http.*
import io.ktor.server.request.*
import io.ktor.server.response.*
import io.ktor.server.routing.*
import kotlinx.serialization.json.*
import java.time.Instant

/** Countries whose users must verify their mobile number by SMS (the "switch_sms" fulfilment). */
val SMS_KYC_COUNTRIES = setOf("PK")

/** Messages sent with the email-us form, in order. */
val emailUsMessages = mutableListOf<JsonObject>()

private fun Call.kycStatus(account: Account): String =
    (account.data["kyc_switch_sms"] as? JsonPrimitive)?.contentOrNull ?: "pending"

/** The account of the email calls: they carry the custody user's name, which may sign in on any device. */
private fun Call.emailAccount(): Account = stub.accountOf(need("username"))

fun Stub.homeHandlers() {
    // {"username","email","password"}: the email to verify; a code is sent to it.
    handlers["SetEmailRequest"] = {
        val email = need("email")
        emailAccount().apply { this.email = email; emailVerified = false; data.remove("email_verified_at") }
        stub.sendCode(email, "verify_email")
        JsonObject(emptyMap())
    }
    // {"username","email","password"}: asks for the verification message again. 403 when another
    // account verified the email first, 429 while the last message is under a minute old.
    handlers["VerifyEmailRequest"] = {
        val account = emailAccount()
        val email = need("email")
        if (!email.equals(account.email, ignoreCase = true)) throw StubError(400, "email_not_set", "$email is not the account's email")
        if (accounts.values.any { it !== account && it.emailVerified && it.email.equals(email, ignoreCase = true) })
            throw StubError(403, "email_already_assigned", "$email belongs to another account")
        if (stub.codes.any { it.to.equals(email, ignoreCase = true) && it.purpose == "verify_email" && System.currentTimeMillis() - it.at < 60_000 })
            throw StubError(429, "email_require_confirm", "Confirm the message sent to $email")
        stub.sendCode(email, "verify_email")
        JsonObject(emptyMap())
    }
    // {"username","password"} -> {"email","verified_at"}
    handlers["GetEmailStatusRequest"] = {
        val account = emailAccount()
        buildJsonObject { put("email", account.email); put("verified_at", account.data["email_verified_at"] ?: JsonNull) }
    }
    handlers["FullNameRequest"] = {
        account().fullName = listOfNotNull(str("first_name"), str("last_name")).joinToString(" ")
        JsonObject(emptyMap())
    }
    // {"did","country_code"} -> {"country_code","did","requirements":[{"id","fulfilments_needed","fulfilments":[{"id","status"}]}]}
    handlers["KycRequirementsRequest"] = {
        val country = need("country_code").uppercase()
        val account = account()
        buildJsonObject {
            put("country_code", country); put("did", need("did"))
            putJsonArray("requirements") {
                if (country in SMS_KYC_COUNTRIES) addJsonObject {
                    put("id", "mobile_number"); put("fulfilments_needed", 1)
                    putJsonArray("fulfilments") { addJsonObject { put("id", "switch_sms"); put("status", kycStatus(account)) } }
                }
            }
        }
    }
    // {"did","country_code","action_type","fulfilment","payload"} -> {"did","id","status"}
    handlers["KycFulfilmentActionRequest"] = {
        val account = account()
        val fulfilment = need("fulfilment")
        val status = when (need("action_type")) {
            "initiate" -> {
                val number = need("payload")
                account.data["kyc_mobile_number"] = JsonPrimitive(number)
                val code = (1000..9999).random().toString()
                stub.codes += SentCode(number, "kyc", code, System.currentTimeMillis())
                println("[stub] code for $number (kyc): $code")
                "in_progress"
            }
            "confirm" -> {
                val number = (account.data["kyc_mobile_number"] as? JsonPrimitive)?.contentOrNull
                if (number != null && stub.lastCode(number, "kyc") == str("payload")) "complete" else "failed"
            }
            "cancel" -> "pending"
            else -> kycStatus(account)
        }
        if (status != "failed") account.data["kyc_switch_sms"] = JsonPrimitive(status)
        buildJsonObject { put("did", need("did")); put("id", fulfilment); put("status", status) }
    }
}

/**
 * POST /api/v1/email_us {"email","message"}: kept in [emailUsMessages]; a blank message is refused.
 * GET /stub/email_us lists them (debug).
 */
fun Route.emailUsRoutes(stub: Stub) {
    post("/api/v1/email_us") {
        val req = runCatching { Json.parseToJsonElement(call.receiveText()).jsonObject }.getOrElse { JsonObject(emptyMap()) }
        val message = (req["message"] as? JsonPrimitive)?.contentOrNull
        if (message.isNullOrBlank()) {
            call.respond(HttpStatusCode.BadRequest, errorBody("missing_field", "message is required"))
        } else {
            synchronized(stub) { emailUsMessages += req }
            println("[stub] email us from ${req["email"]}: $message")
            call.respond(JsonObject(emptyMap()))
        }
    }
    get("/stub/email_us") { call.respond(synchronized(stub) { JsonArray(emailUsMessages.toList()) }) }
    // The link in the verification message, as the user's mail opens it: ?email=..&code=.. verifies
    // the email of the account that set it, unless another account verified it first (403).
    get("/stub/email_link") {
        call.answer(stub) {
            val email = call.request.queryParameters["email"].orEmpty()
            if (stub.lastCode(email, "verify_email") != call.request.queryParameters["code"]) throw StubError(400, "incorrect_code", "Incorrect code")
            if (stub.accounts.values.any { it.emailVerified && it.email.equals(email, ignoreCase = true) })
                throw StubError(403, "email_already_assigned", "$email belongs to another account")
            val account = stub.accounts.values.lastOrNull { it.email.equals(email, ignoreCase = true) } ?: throw StubError(404, "email_not_found", "No account for $email")
            account.emailVerified = true
            account.data["email_verified_at"] = JsonPrimitive(Instant.now().toString())
            JsonObject(emptyMap())
        }
    }
}

