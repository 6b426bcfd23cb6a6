/*
 * Checked exception carrying a message, or a null one from the no-argument constructor.
 */
package io.mivezo.core.exception;

public final class NetworkConnectivityException extends Exception {

    public NetworkConnectivityException(String str) {
        super(str);
    }

    public NetworkConnectivityException() {
        // The cast selects Exception(String) over Exception(Throwable).
        super((String) null);
    }
}
