package app.core;

/** The eSIM PackageStore finds by id. */
public final class ESimResult {
}
