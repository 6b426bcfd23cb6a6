/*
 * Abstract request description supplying headers, a size and a payload.
 */
package app.core;

public abstract class RequestConfig {
    public abstract RequestHeaders getHeaders();

    public abstract long getSize();

    public abstract RequestPayload getPayload();
}
