/*
 * Keeps one lazily opened websocket session over a Ktor HttpClient and carries JSON requests and
 * responses over it, matching each response to its request by a generated id. emitRequest starts a
 * connection job when none owns the socket. That job sends queued requests, waits for close
 * signals and decodes incoming text frames into a shared response flow. request and subscribe
 * listen for responses and connection failures before sending, then decode one field of the
 * matching payload. closeSession clears the ownership flag and stops the job, so the next
 * emitRequest opens a fresh session.
 */
package io.mivezo.data.wallet.vidar.remote.websocket

import app.core.Logger
import app.core.VidarRequest
import app.core.VidarResponse
import app.core.WebSocketSubscription
import app.core.decodeBytes
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.plugins.websocket.wss
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.closeExceptionally
import io.ktor.websocket.readText
import io.ktor.websocket.send
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

// Decoded again on every access.
private val Address: String
    get() = decodeBytes("68747470733a2f2f6364702e776f726c646d6f62696c652e776f726c64").decodeToString()

/**
 * Nothing connects at construction; the first emitRequest, direct or through request or subscribe,
 * opens the session.
 */
class VidarWebSocket(private val httpClient: HttpClient) {
    private val logger =
        Logger(Logger.defaultConfig, "VidarWebsocket")

    // Unknown response keys are ignored, null properties are left out of outgoing JSON and default
    // values are still written.
    private val json = Json {
        explicitNulls = false
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    // SupervisorJob keeps a failing connection job from cancelling the scope, so later sends and
    // reconnections can still launch.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // true while a connection job owns the socket
    private val connectionState = atomic(false)
    // Each request takes the next number, so ids read my_id_1, my_id_2 and so on within one
    // instance.
    private val idGenerator = atomic(0)
    // Raised for each started job; a job clears connectionState only while its generation is the
    // latest, so an old job ending late cannot mark a newer session as disconnected.
    private val sessionGeneration = atomic(0)

    // No replay and no buffer: a response emitted while nobody collects is dropped, which is why
    // callers subscribe before the request goes out.
    private val responses = MutableSharedFlow<VidarResponse>()
    // The last exception a connection job failed with: a request waiting for its response throws
    // a newer one than it saw before sending.
    private val failure = MutableStateFlow<Exception?>(null)
    // Holds one pending request; further sends suspend in their own coroutines, and requests not
    // taken by one session stay queued for the next.
    private val requests = Channel<VidarRequest>(1)
    private val closeChannel = Channel<Unit>()
    // The job most recently launched by emitRequest; it stays set after the job ends.
    private var connectionJob: Job? = null

    fun closeSession() {
        // Only flips true to false, so calling with no live session leaves the flag alone.
        connectionState.compareAndSet(true, false)
        // The job of this call's session: one that an emitRequest starts meanwhile is not cancelled.
        val connectionJob = connectionJob
        scope.launch {
            // A rendezvous offer, so it is only taken if a live session's close loop is waiting.
            closeChannel.trySend(Unit)
            // Cancels whether or not a close loop took the signal; null if no session was ever
            // started.
            connectionJob?.cancel()
        }
    }

    fun emitRequest(request: VidarRequest) {
        // compareAndSet lets only one of several concurrent callers start a job while the flag is
        // false.
        val shouldStartJob = connectionState.compareAndSet(false, true)

        if (shouldStartJob) {
            logger.logDebug("VidarWebSocket is not connected, launching job to connect")
            val generation = sessionGeneration.incrementAndGet()

            // Ends any earlier job before the reference is replaced, for example one whose flag
            // closeSession already cleared.
            connectionJob?.cancel()
            connectionJob = scope.launch {
                try {
                    openWebSocket {
                        logger.logDebug("VidarWebSocket opened web socket session")

                        // Outgoing loop, launched in the session: each queued request is encoded
                        // and sent, and a send error closes the session with that cause.
                        requests
                            .receiveAsFlow()
                            .cancellable()
                            .map {
                                json.encodeToString<VidarRequest>(
                                    it
                                )
                            }
                            .onEach {
                                logger.logDebug("VidarWebSocket sending on outgoing $it")
                            }
                            .onEach(this::send)
                            .catch { cause ->
                                logger.logWarn("VidarWebSocket error on outgoing", cause)
                                closeExceptionally(cause)
                            }
                            .launchIn(this)

                        // Close loop: a closeSession signal received here closes the session
                        // normally.
                        closeChannel
                            .receiveAsFlow()
                            .onEach {
                                logger.logDebug("VidarWebSocket closed web socket session")

                                close()
                            }
                            .catch { cause ->
                                logger.logWarn("VidarWebSocket error on termination event: $cause")
                                closeExceptionally(cause)
                            }
                            .launchIn(this)

                        // The incoming loop runs in the block itself, so the block, and with it
                        // the session, ends when incoming closes. Binary and control frames are
                        // skipped.
                        incoming
                            .consumeAsFlow()
                            .cancellable()
                            .filterIsInstance<Frame.Text>()
                            .map {
                                it.readText()
                            }
                            .onEach { text ->
                                logger.logDebug("VidarWebSocket received TEXT on incoming $text")
                            }
                            .mapNotNull {
                                // A frame that does not decode is logged and dropped by mapNotNull
                                // instead of ending the loop.
                                runCatching {
                                    json.decodeFromString<VidarResponse>(
                                        it
                                    )
                                }
                                    .onFailure { err ->
                                        logger.logWarn(
                                            "received decodeFromString failed",
                                            err
                                        )
                                    }
                                    .getOrNull()
                            }
                            .catch { cause ->
                                logger.logWarn("VidarWebSocket error on incoming: $cause")
                                closeExceptionally(cause)
                            }
                            .collect { response ->
                                logger.logDebug("VidarWebSocket received response: $response")
                                // Suspends until every current collector has taken the response,
                                // so a slow collector delays reading later frames.
                                responses.emit(response)
                            }
                    }
                } catch (e: Exception) {
                    logger.logWarn("VidarWebSocket catch websocket exception", e)
                    if (generation == sessionGeneration.value) connectionState.compareAndSet(true, false)
                    // CancellationException is caught here as an Exception but not published, so
                    // only real connection errors make waiting callers throw.
                    if (e !is CancellationException) failure.value = e
                } finally {
                    logger.logDebug("VidarWebSocket finally")
                    // Also runs when the server closes the socket normally, so the next
                    // emitRequest reconnects.
                    if (generation == sessionGeneration.value) connectionState.compareAndSet(true, false)
                }
            }
        }

        scope.launch {
            // Launched so emitRequest never suspends, even when the channel is full.
            requests.send(request)
        }
    }

    // Suspends until the response with this call's id arrives, or throws the first connection
    // failure recorded after the call began.
    suspend fun <I : Any, T : Any> request(
        subscription: WebSocketSubscription<I, T>,
    ): T {
        val id = "my_id_" + idGenerator.incrementAndGet()
        val request = VidarRequest(
            id = id,
            payload = json.encodeToJsonElement(subscription.method, subscription.input)
        )

        // Sent once collecting has begun, so a quick response is not lost.
        val response = merge(newerFailure(), responses
            .onSubscription { emitRequest(request) })
            .first { item -> item.id == id }

        // The payload must be a JSON object containing the key responseIndex; otherwise jsonObject
        // or getValue throws.
        return json.decodeFromJsonElement(
            deserializer = subscription.output,
            element = response
                .payload
                .jsonObject
                .getValue(subscription.responseIndex)
        )
    }

    // Cold flow: each collection creates a new id, sends a new request, emits one decoded value
    // and completes.
    fun subscribe(
        subscription: WebSocketSubscription<*, *>,
    ): Flow<Any> {
        // Unchecked cast so that input and output serializers can be used with Any.
        subscription as WebSocketSubscription<Any, Any>

        return flow {
            val id = "my_id_" + idGenerator.incrementAndGet()
            val request = VidarRequest(
                id = id,
                payload = json.encodeToJsonElement(subscription.method, subscription.input)
            )

            // Same exchange as request, run each time the flow is collected.
            val response = merge(newerFailure(), responses
                .onSubscription { emitRequest(request) })
                .first { item -> item.id == id }

            emit(
                json.decodeFromJsonElement(
                    deserializer = subscription.output,
                    element = response
                        .payload
                        .jsonObject
                        .getValue(subscription.responseIndex)
                )
            )
        }
    }

    // Throws the first connection failure newer than the one kept when it is called, before a
    // request is sent.
    private fun newerFailure(): Flow<Nothing> {
        val failed = failure.value
        // StateFlow first replays its current value, which the identity check skips. Example:
        // failed is E1; the job later fails with E2; E2 passes and is thrown, ending first in the
        // caller.
        return failure.filter { it !== failed }.map { throw it!! }
    }

    private suspend fun openWebSocket(block: suspend DefaultClientWebSocketSession.() -> Unit) {
        when (Address.startsWith("http://")) {
            true -> httpClient.webSocket(
                urlString = Address.removePrefix("https://").removePrefix("http://"),
                block = block
            )

            else -> httpClient.wss(
                urlString = Address.removePrefix("https://").removePrefix("http://"),
                block = block
            )
        }

    }

    companion object
}
