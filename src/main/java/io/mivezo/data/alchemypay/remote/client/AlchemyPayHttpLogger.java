package io.mivezo.data.alchemypay.remote.client;

import app.core.HttpClientLogger;
import app.core.Logger3;
import app.core.Preconditions;

public final class AlchemyPayHttpLogger implements HttpClientLogger {
    public final Logger3 logger;

    public AlchemyPayHttpLogger() {
        Logger3 logger3 = Logger3.DEFAULT;
        this.logger = logger3.withTag("AlchemyPayHttpClient");
    }

    /**
     * Every HTTP client message goes out at verbose level under the AlchemyPayHttpClient tag.
     */
    @Override
    public final void log(String message) {
        Preconditions.checkNotNullParameter(message, "message");
        this.logger.verbose(message);
    }
}
