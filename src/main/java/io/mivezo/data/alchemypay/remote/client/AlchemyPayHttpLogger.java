/*
 * Adapts the Ktor client Logger interface to the app's Logger3, sending every message at verbose
 * level under the tag AlchemyPayHttpClient through one tagged logger built per instance.
 */
package io.mivezo.data.alchemypay.remote.client;

import io.ktor.client.plugins.logging.Logger;
import app.core.Logger3;
import kotlin.jvm.internal.Intrinsics;

public final class AlchemyPayHttpLogger implements Logger {
    public final Logger3 logger;

    public AlchemyPayHttpLogger() {
        Logger3 logger3 = Logger3.DEFAULT;
        this.logger = logger3.withTag("AlchemyPayHttpClient");
    }

    @Override
    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.logger.verbose(message);
    }
}
