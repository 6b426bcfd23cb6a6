/*
 * Builds a SocketTimeoutException for a Ktor request, with a message that gives the request URL
 * and its configured socket timeout and with the original error attached as the cause.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.plugins.HttpTimeoutCapability;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.request.HttpRequestData;

import java.net.SocketTimeoutException;

public final class SocketTimeouts {
    public static final org.slf4j.Logger logger = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout");

    public static final SocketTimeoutException createSocketTimeout(HttpRequestData request, Throwable cause) {
        SocketTimeoutException socketTimeoutException;
        Intrinsics.checkNotNullParameter(request, "request");
        StringBuilder append = new StringBuilder("Socket timeout has expired [url=").append(request.getUrl())
                .append(", socket_timeout=");
        HttpTimeoutConfig capability = request.getCapabilityOrNull(HttpTimeoutCapability.INSTANCE);
        // A missing timeout capability or an unset timeout prints unknown; a timeout of 10000 ends
        // the message with socket_timeout=10000] ms.
        Object obj = capability != null ? capability.getSocketTimeoutMillis() : null;
        if (obj == null) {
            obj = "unknown";
        }
        socketTimeoutException = new SocketTimeoutException(append.append(obj).append("] ms").toString());
        // Chaining the cause keeps the underlying error visible in the stack trace.
        socketTimeoutException.initCause(cause);
        return socketTimeoutException;
    }
}
