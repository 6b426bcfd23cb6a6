package app.core;

/** The base that DefaultExtension is the concrete type of. */
public abstract class ApiClientBase {
}
