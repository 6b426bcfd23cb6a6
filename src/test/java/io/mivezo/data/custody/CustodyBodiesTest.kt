/*
 * Checks the JSON field names of the custody service's request and response classes with
 * kotlinx.serialization. lookUp finds each serializer from a Java Class at run time. encode turns
 * a request into a JsonObject whose keys and values can be compared. The response test decodes
 * literal JSON through the same lookup.
 */
package io.mivezo.data.custody

import app.core.DeleteUserDataRequest
import app.core.PasswordUpdateRequest
import app.core.RecoverResponse
import app.core.RegistrationRequest
import app.core.StoreSecretsRequest
import app.core.VerifyPasswordResetCodeRequest
import app.core.VerifyPasswordResetCodeResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The custody service's bodies as Ktor's JSON sees them: looked up at run time by their Java type
 * (the reified serializer<T>() is resolved at compile time and can't see the Java classes' serializers),
 * with the field names the service uses.
 */
class CustodyBodiesTest {

    /**
     * ignoreUnknownKeys matters only when decoding; encoding still writes every property.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * serializer(Class) returns KSerializer<Any>, and the unchecked cast gives it back its type. A
     * class with no serializer makes serializer() throw here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> lookUp(type: Class<T>) = serializer(type) as KSerializer<T>

    /**
     * Encodes to a string, then parses it back, so the keys and primitive values can be compared.
     * A value that does not encode as an object fails the cast.
     */
    private inline fun <reified T : Any> encode(value: T) = json.parseToJsonElement(json.encodeToString(lookUp(T::class.java), value)) as JsonObject

    @Test
    fun requestsCarryTheServiceFieldNames() {
        // Every StoreSecretsRequest field is a string, so mapping each value to its primitive
        // content compares names and values together.
        assertEquals(
            mapOf("username" to "ann", "password" to "1234", "mnemonic" to "w1 w2", "passphrase" to "pp"),
            encode(StoreSecretsRequest("ann", "1234", "w1 w2", "pp")).mapValues { (it.value as JsonPrimitive).content },
        )
        // Comparing key sets checks only the names, and also that no other field is written.
        assertEquals(setOf("email", "code"), encode(VerifyPasswordResetCodeRequest("a@x.io", "123456")).keys)
        assertEquals(setOf("reset_token", "password"), encode(PasswordUpdateRequest("t", "5678")).keys)
        assertEquals(setOf("user_id", "password"), encode(DeleteUserDataRequest("did:space:x", "1234")).keys)
        assertEquals("a@x.io", (encode(RegistrationRequest("a@x.io", "1234", "ann"))["email"] as JsonPrimitive).content)
    }

    @Test
    fun responsesAreReadFromTheServiceFieldNames() {
        val recovered = json.decodeFromString(lookUp(RecoverResponse::class.java), """{"mnemonic":"w1 w2","passphrase":"pp"}""")
        assertEquals("w1 w2", recovered.mnemonic)
        assertEquals("pp", recovered.passphrase)
        // The snake_case reset_token key must fill the resetToken property.
        val token = json.decodeFromString(lookUp(VerifyPasswordResetCodeResponse::class.java), """{"reset_token":"t"}""")
        assertEquals("t", token.resetToken)
    }
}
