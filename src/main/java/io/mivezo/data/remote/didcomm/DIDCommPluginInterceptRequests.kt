/*
 * Wraps outgoing request bodies of a known message type in a DIDComm plaintext message sent to the
 * server DID. installInterceptor hooks this into the State phase. When an endpoint resolves, the
 * request is redirected there as a POST carrying the packed message; otherwise the plaintext
 * message continues.
 */
package io.mivezo.data.remote.didcomm

import app.core.*
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.url
import io.ktor.utils.io.InternalAPI
import io.ktor.http.HttpMethod
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.typeInfo
import io.mivezo.domain.didcomm.model.PlaintextMessage
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * For each outgoing message with a known message type creates a PlaintextMessage and performs packing and either:
 * 1. Pass the packed message to next request handler
 * 2. Pass the [PlaintextMessage] to next request handler if no endpoint has been found for it.
 */
@OptIn(InternalAPI::class)
internal suspend fun DIDCommPlugin.interceptRequests(
    context: PipelineContext<Any, HttpRequestBuilder>,
) {
    val body = context.context.body

    // Bodies with no resolvable type return without proceedWith, so the pipeline continues with
    // the original body.
    val type = plaintextTypeResolver.messageType(body) ?: return

    val serverDid = serverDidResolver.resolveServerDID()

    val from = senderDidProvider.transform(body)
    val id: String = abs(Random.Default.nextInt()).toString()
    val createdTime: Long = Clock.System.now().epochSeconds
    // The expiry is in whole seconds, for example 1,000,500 ms plus a 60,000 ms interval gives
    // 1,060,500 / 1000 = 1060.
    val expiresTime: Long = (Clock.System.now().toEpochMilliseconds() + MessageExpiry.timeInterval.millis) / 1000L
    // With no declared body type the message body is an empty JSON object; otherwise the body is
    // encoded with the serializer for its Kotlin type.
    val bodyJson = if (context.context.bodyType == null) {
        JsonObject(emptyMap())
    } else {
        jsonDeserializer.encodeToJsonElement(
            jsonDeserializer.serializersModule.serializer(checkNotNull(context.context.bodyType?.kotlinType)),
            body
        )
    }
    val plaintextMessage = PlaintextMessage(
        id,
        type,
        from,
        listOf(serverDid),
        createdTime,
        expiresTime,
        bodyJson
    )
    Logger.v("ptm = ${jsonDeserializer.encodeToString(PlaintextMessage.Companion.serializer(), plaintextMessage)}")
    // When no endpoint resolves, this block is skipped and the plaintext message is sent instead.
    endpointResolver.resolveEndpoint(body)?.let { serverUrl ->
    if (context.context.method != HttpMethod.Post) context.context.method = HttpMethod.Post
    context.context.url(serverUrl)
    val ptmJson = jsonDeserializer.encodeToString(PlaintextMessage.Companion.serializer(), plaintextMessage)
    // An unresolvable server DID throws here, before any packing.
    val toDid = didResolver.resolveDID(serverDid) ?: error("DID could not be resolved, it might not be registered")
    val toResolvedDid = Recipient(toDid, serverDid)
    val signer = accountSecretsProvider.fetchResult()
    // The signer is destroyed in finally, so its secrets are released even if pack throws.
    val packedMessage = try {
        didComm.pack(ptmJson, listOf(toResolvedDid), SenderIdentity(from, signer))
    } finally {
        signer.destroy()
    }
    val expectedType = typeInfo<PackedMessage>()
    // bodyType must match the new body before proceedWith so later serialization handles it as
    // PackedMessage.
    context.context.bodyType = expectedType
    val finalMessage = context.proceedWith(packedMessage)
    // A non-null result ends here; a null result falls through to the plaintext path below.
    if(finalMessage != null) return
    }
    val expectedTypePtm = typeInfo<PlaintextMessage>()
    context.context.bodyType = expectedTypePtm
    context.proceedWith(plaintextMessage)
}

/**
 * Registers [interceptRequests] in the request pipeline's State phase, so it runs before content
 * negotiation serializes the body.
 */
internal fun installInterceptor(plugin: DIDCommPlugin, scope: HttpClient) {
    scope.requestPipeline.intercept(HttpRequestPipeline.State) { plugin.interceptRequests(this) }
}
