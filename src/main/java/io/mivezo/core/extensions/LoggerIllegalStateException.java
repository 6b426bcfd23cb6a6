/*
 * An IllegalStateException that carries, alongside its message, a separate log string returned by
 * getLog.
 */
package io.mivezo.core.extensions;

public final class LoggerIllegalStateException extends IllegalStateException {
    private final String log;

    public LoggerIllegalStateException(String message, String log) {
        super(message);
        this.log = log;
    }

    public final String getLog() {
        return this.log;
    }
}
