package app.core;

/**
 * Writes websocket client messages to the debug log under the "WalletWebsocketClient" tag.
 */
public final class WalletWebsocketLogger implements MessageLogger {

    public final Logger3 logger = Logger3.INSTANCE.withTag("WalletWebsocketClient");

    @Override
    public final void log(String message) {
        Checks.checkParameter(message, "message");
        this.logger.debug(message);
    }
}
