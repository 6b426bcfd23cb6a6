/*
 * Base listener with empty handlers for each OkHttp websocket event: open, text and binary
 * messages, closing, closed and failure. Subclasses override only the events they need. Each
 * default body only checks its non-null arguments.
 */
package app.core;

import okhttp3.Response;
import okhttp3.WebSocket;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public abstract class WebSocketListenerAdapter {
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onMessage(WebSocket webSocket, String text) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    /**
     * Only this handler also checks a second argument; the others accept null for everything
     * except the socket.
     */
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
    }

    public void onOpen(WebSocket webSocket, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }
}
