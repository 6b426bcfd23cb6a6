/*
 * Installs Ktor's client Logging plugin into an HttpClientConfig, handing over the caller's block
 * to configure its LoggingConfig, and defines two typed attribute keys named CallLogger and
 * DisableLogging.
 */
package app.core;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import io.ktor.util.AttributeKey;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.logging.HttpClientCallLogger;
import io.ktor.client.plugins.logging.LoggingConfig;
import io.ktor.client.plugins.logging.LoggingKt;

public final class LoggingInstaller {
    public static final AttributeKey<HttpClientCallLogger> callLoggerKey = new AttributeKey<>("CallLogger");
    /**
     * Typed with Unit, so only the key's presence can carry meaning.
     */
    public static final AttributeKey<Unit> disableLoggingKey = new AttributeKey<>("DisableLogging");

    public static final void configureLogging(HttpClientConfig<?> httpClientConfig,
                                              Function1<? super LoggingConfig, Unit> function1) {
        Intrinsics.checkNotNullParameter(httpClientConfig, "<this>");
        Intrinsics.checkNotNullParameter(function1, "block");
        httpClientConfig.install(LoggingKt.getLogging(), function1);
    }
}
