package app.core;

/**
 * Implements the marker without adding any state or methods.
 */
public final class DefaultQuirk implements MarkerInterface {
}
