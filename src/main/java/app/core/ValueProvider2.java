package app.core;

/**
 * Single-method source of a Response.
 */
public interface ValueProvider2 {
    Response getResponse();
}
