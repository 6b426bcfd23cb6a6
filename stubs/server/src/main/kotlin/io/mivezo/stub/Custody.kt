// Part of the local stand-in for the app's servers (development and tests only).
// The custody service: users with a username and password (PIN), their stored secrets, and the
// forgotten-PIN reset by a code "sent" to the user's email (GET /stub/codes?email=..). A sign-up with an email
// makes it the account's email and sends it the verification link (see HomeKyc.kt).
package io.mivezo.stub

import io.ktor.server.application.*
import io.ktor.server.routing.*
import kotlinx.serialization.json.*
import java.util.UUID

class CustodyUser(val username: String, var password: String, val email: String?) {
    var mnemonic: String? = null
    var passphrase: String? = null
}

private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.need(key: String) = str(key)?.takeIf { it.isNotEmpty() } ?: throw StubError(400, "missing_field", "$key is required")

/** The user with these credentials; a wrong username or password is refused with 401. */
private fun Stub.custodyLogin(req: JsonObject): CustodyUser =
    custodyUsers[req.need("username")]?.takeIf { it.password == req.need("password") }
        ?: throw StubError(401, "incorrect_credentials", "Incorrect username or PIN")

/** The custody service's calls by path; each reads the request's fields and answers from the stand-in's state. */
private val custodyActions: Map<String, Stub.(JsonObject) -> JsonElement> = linkedMapOf(
    "user" to { req ->
        val username = req.need("username")
        if (username in custodyUsers) throw StubError(409, "username_taken", "$username is already registered")
        custodyUsers[username] = CustodyUser(username, req.need("password"), req.str("email"))
        // The email signed up with is the account's email, unverified until the link of the message sent to it is followed.
        req.str("email")?.takeIf { it.isNotBlank() }?.let { email -> accountOf(username).email = email; sendCode(email, "verify_email") }
        JsonObject(emptyMap())
    },
    "secrets" to { req ->
        custodyLogin(req).apply { mnemonic = req.need("mnemonic"); passphrase = req.need("passphrase") }
        JsonObject(emptyMap())
    },
    "recover" to { req ->
        val user = custodyLogin(req)
        buildJsonObject { put("mnemonic", user.mnemonic); put("passphrase", user.passphrase) }
    },
    "delete_user_data" to { req ->
        // The user is named by username, or by email where the app kept no username; custody users give their PIN.
        val userId = req.need("user_id")
        val user = custodyUsers[userId] ?: custodyUsers.values.firstOrNull { it.email.equals(userId, ignoreCase = true) }
        if (user != null && user.password != req.str("password")) throw StubError(401, "incorrect_credentials", "Incorrect username or PIN")
        user?.let { custodyUsers.remove(it.username) }
        accounts.remove(dids[userId]?.user ?: userId)
        JsonObject(emptyMap())
    },
    "password_reset_new" to { req ->
        val email = req.need("email")
        custodyUsers.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: throw StubError(404, "email_not_found", "No account for $email")
        sendCode(email, "password_reset")
        JsonObject(emptyMap())
    },
    "password_reset_verify" to { req ->
        val email = req.need("email")
        if (lastCode(email, "password_reset") != req.need("code")) {
            throw StubError(400, "incorrect_account_recovery_code", "Incorrect code")
        }
        val user = custodyUsers.values.first { it.email.equals(email, ignoreCase = true) }
        val token = UUID.randomUUID().toString()
        resetTokens[token] = user.username
        buildJsonObject { put("reset_token", token) }
    },
    "password_reset_update" to { req ->
        val username = resetTokens.remove(req.need("reset_token"))
            ?: throw StubError(401, "invalid_reset_token", "The reset token is not valid")
        custodyUsers.getValue(username).password = req.need("password")
        JsonObject(emptyMap())
    },
)

fun Route.custodyRoutes(stub: Stub) {
    for ((path, action) in custodyActions) post("/api/v1/$path") {
        val req = call.bodyJson()
        call.answer(stub) { stub.action(req) }
    }
}

/** The same calls sent through the DIDComm mediator, by the type of the app's request. */
fun Stub.custodyHandlers() {
    mapOf(
        "RegistrationRequest" to "user", "StoreSecretsRequest" to "secrets", "RecoverRequest" to "recover",
        "DeleteUserDataRequest" to "delete_user_data", "PasswordResetRequest" to "password_reset_new",
        "VerifyPasswordResetCodeRequest" to "password_reset_verify", "PasswordUpdateRequest" to "password_reset_update",
    ).forEach { (type, path) -> handlers[type] = { custodyActions.getValue(path)(stub, body) } }
}
