/*
 * Checked exception whose getMessage returns the message it was built with, which is held both by
 * Exception and in its own field.
 */
package io.mivezo.app.wifi.configuration.callback;

public final class WifiConfigurationException extends Exception {

    private final String message;

    @Override
    public final String getMessage() {
        return this.message;
    }

    public WifiConfigurationException(final String message) {
        super(message);
        this.message = message;
    }
}
