package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.network.sockets.SocketTimeoutException;

public final class SocketTimeouts {
    public static final LogSink logger = CharArrayStringKt.createLogger("io.ktor.client.plugins.HttpTimeout");

    /**
     * Builds a message such as "Socket timeout has expired [url=..., socket_timeout=5000] ms".
     */
    public static final SocketTimeoutException createSocketTimeout(RequestData request, Throwable cause) {
        SocketTimeoutException socketTimeoutException;
        Intrinsics.checkNotNullParameter(request, "request");
        StringBuilder append = new StringBuilder("Socket timeout has expired [url=").append(request.url)
                .append(", socket_timeout=");
        io.ktor.client.plugins.g.b plugin = io.ktor.client.plugins.g.d;
        io.ktor.client.plugins.g.a capability = (io.ktor.client.plugins.g.a) request.timeoutCapability();
        Object obj = capability != null ? capability.c : null;
        // Without a timeout capability the message reads "socket_timeout=unknown] ms".
        if (obj == null) {
            obj = "unknown";
        }
        socketTimeoutException = new SocketTimeoutException(HashUtils.appendAndBuild(append, obj, "] ms"), cause);
        return socketTimeoutException;
    }
}
