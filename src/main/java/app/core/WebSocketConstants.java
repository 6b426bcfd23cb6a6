/*
 * Shared constants for a Ktor WebSocket session: a normal close reason with the message OK,
 * coroutine names for the incoming and outgoing processors, and a logger under the WebSocket
 * logger name.
 */
package app.core;

import kotlinx.coroutines.CoroutineName;

import io.ktor.websocket.CloseReason;

public final class WebSocketConstants {
    public static final CloseReason NORMAL_CLOSE_REASON = new CloseReason(CloseReason.Codes.NORMAL, "OK");
    public static final CoroutineName INCOMING_PROCESSOR = new CoroutineName("ws-incoming-processor");
    public static final CoroutineName OUTGOING_PROCESSOR = new CoroutineName("ws-outgoing-processor");

    public static final org.slf4j.Logger WEBSOCKET_LOGGER = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.websocket.WebSocket");
}
