package app.core;

/**
 * Implements MarkerInterface and adds no members of its own.
 */
public final class NoopPolicy implements MarkerInterface {}
