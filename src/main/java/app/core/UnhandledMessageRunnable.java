/*
 * Throws an AssertionError naming a stats Message's unrecognized what code when run.
 */
package app.core;

import android.os.Message;

public final class UnhandledMessageRunnable implements Runnable {
    public final android.os.Message message;

    public UnhandledMessageRunnable(android.os.Message message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // There is no space before the number, so what 7 yields the text message.7.
        throw new AssertionError("Unhandled stats message." + this.message.what);
    }
}
