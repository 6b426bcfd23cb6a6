package app.core;

/** Base of the shared stateless instances NoOpTask and EmptyCollectionSerializer. */
public class Response {
}
