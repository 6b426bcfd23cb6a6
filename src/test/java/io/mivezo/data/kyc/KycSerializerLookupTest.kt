/*
 * Looks up the KYC serializers from a KType, as Ktor does for request and response bodies, and
 * checks one decode or encode for each type.
 */
package io.mivezo.data.kyc

import app.core.GetEmailStatusRequest
import app.core.KYCRequirementResponse
import app.core.KycFulfilmentActionResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Covers the casts of each looked-up KSerializer<Any?> back to its own class.
 */
@Suppress("UNCHECKED_CAST")
/** Ktor finds the request and response serializers by type, as body() and setBody() do. */
class KycSerializerLookupTest {
    @Test
    fun serializersAreFoundByType() {
        val response = Json.decodeFromString(serializer(typeOf<KycFulfilmentActionResponse>()) as kotlinx.serialization.KSerializer<KycFulfilmentActionResponse>, """{"did":"d","id":"switch_sms","status":"complete"}""")
        assertEquals("complete", response.status)
        // An empty requirements array decodes to an empty list.
        assertEquals(0, Json.decodeFromString(serializer(typeOf<KYCRequirementResponse>()) as kotlinx.serialization.KSerializer<KYCRequirementResponse>, """{"country_code":"TZ","did":"d","requirements":[]}""").requirements.size)
        // With the default Json, the exact string fixes the field order and checks that no other
        // field is written.
        assertEquals("{\"username\":\"u\",\"password\":\"p\"}", Json.encodeToString(serializer(typeOf<GetEmailStatusRequest>()) as kotlinx.serialization.KSerializer<GetEmailStatusRequest>, GetEmailStatusRequest("u", "p")))
    }
}
