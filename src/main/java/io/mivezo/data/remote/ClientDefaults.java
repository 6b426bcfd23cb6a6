package io.mivezo.data.remote;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClientConfig;
import io.mivezo.data.remote.espresso.EspressoPlugin;

import app.core.fb1;
import app.core.y01;

public final class ClientDefaults {
    public static final y01 provideEngineConfig() {
        return AndroidHttpEngineKt$provideEngineConfig$1.INSTANCE;
    }

    /**
     * Adds EspressoPlugin to a Ktor client configuration through its factory; the receiver must be
     * non-null.
     */
    public static final void installEspressoPlugin(HttpClientConfig<fb1> httpClientConfig) {
        Intrinsics.checkNotNullParameter(httpClientConfig, "<this>");
        HttpClientConfig.c(httpClientConfig, EspressoPlugin.factory);
    }
}
