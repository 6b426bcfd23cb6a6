package app.core;

import io.ktor.client.statement.HttpResponse;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

/**
 * Default listener: each callback only checks its required arguments and does nothing else, so
 * subclasses override just what they need.
 */
public abstract class WebSocketListenerAdapter {
    /**
     * code, reason, t, text and response are never checked; in the binary onMessage, bytes is.
     */
    public void onClosed(SocketConnection webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onClosing(SocketConnection webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onFailure(SocketConnection webSocket, Throwable t, HttpResponse response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onMessage(SocketConnection webSocket, String text) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }

    public void onMessage(SocketConnection webSocket, ByteString bytes) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
    }

    public void onOpen(OpeningSocket webSocket, HttpResponse response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
    }
}
