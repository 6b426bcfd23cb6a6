package app.core;

/** The payload of a RequestConfig. */
public interface RequestPayload {
}
