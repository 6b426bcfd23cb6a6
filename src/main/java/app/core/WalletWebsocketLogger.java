/*
 * Adapts the Ktor client logger to Kermit, writing each message at debug level under the tag
 * "WalletWebsocketClient".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WalletWebsocketLogger implements io.ktor.client.plugins.logging.Logger {

    public final co.touchlab.kermit.Logger logger = co.touchlab.kermit.Logger.Companion.withTag("WalletWebsocketClient");

    @Override
    public final void log(String message) {
        // A null message is rejected before anything is logged.
        Intrinsics.checkNotNullParameter(message, "message");
        this.logger.d(message);
    }
}
