package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes websocket client messages to the debug log under the "WalletWebsocketClient" tag.
 */
public final class WalletWebsocketLogger implements MessageLogger {

    public final Logger3 logger = Logger3.INSTANCE.withTag("WalletWebsocketClient");

    @Override
    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.logger.debug(message);
    }
}
