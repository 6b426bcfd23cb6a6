package app.core;

/**
 * Subclasses supply all three values; nothing here ties getSize to the payload.
 */
public abstract class RequestConfig {
    public abstract bp0 getHeaders();

    public abstract long getSize();

    public abstract ke3 getPayload();
}
