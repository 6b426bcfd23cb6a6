/*
 * Static helpers for setting up a Ktor client: provideEngineConfig returns the
 * EngineConfigHttpClient singleton as a configuration function, configure applies that function to
 * a given config, and installEspressoPlugin adds EspressoPlugin.
 */
package io.mivezo.data.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClientConfig;
import io.mivezo.data.remote.espresso.EspressoPlugin;

public final class ClientDefaults {
    public static final Function1<HttpClientConfig<?>, Unit> provideEngineConfig() {
        return EngineConfigHttpClient.INSTANCE;
    }

    public static final void installEspressoPlugin(HttpClientConfig<?> httpClientConfig) {
        Intrinsics.checkNotNullParameter(httpClientConfig, "<this>");
        // The block leaves the configuration unchanged, which fits EspressoPlugin.prepare ignoring
        // its block.
        httpClientConfig.install(EspressoPlugin.factory, config -> Unit.INSTANCE);
    }

    /** Applies the engine configuration of provideEngineConfig to a Ktor client configuration. */
    public static final void configure(HttpClientConfig<?> httpClientConfig) {
        provideEngineConfig().invoke(httpClientConfig);
    }
}
