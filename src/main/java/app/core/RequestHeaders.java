package app.core;

/** The headers of a RequestConfig. */
public interface RequestHeaders {
}
