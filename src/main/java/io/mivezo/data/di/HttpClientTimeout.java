package io.mivezo.data.di;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutKt;


public final class HttpClientTimeout {

    // Bits of mask: 1 sets the request timeout, 2 the socket timeout, 4 the default connect timeout.
    public static void installHttpTimeout(HttpClientConfig httpClientConfig, long connectTimeoutMillis, int mask) {
        // A cleared bit sets the request or socket timeout to 0, while connect falls back to the
        // passed value. For example, mask 5 gives request 20000, socket 0 and connect 15000 ms.
        long requestTimeoutMillis = (mask & 1) != 0 ? 20000L : 0L;
        long socketTimeoutMillis = (mask & 2) != 0 ? 15000L : 0L;
        long connectTimeout = (mask & 4) != 0 ? 15000L : connectTimeoutMillis;
        Intrinsics.checkNotNullParameter(httpClientConfig, "<this>");
        httpClientConfig.install(
                HttpTimeoutKt.getHttpTimeout(),
                new TimeoutInstaller(
                        requestTimeoutMillis,
                        connectTimeout,
                        socketTimeoutMillis));
    }

    /** installHttpTimeout under the name the wallet's chain client calls it by. */
    public static void install(HttpClientConfig httpClientConfig, long connectTimeoutMillis, int mask) {
        installHttpTimeout(httpClientConfig, connectTimeoutMillis, mask);
    }

}
