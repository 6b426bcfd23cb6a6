package app.core;

/**
 * Implements MarkerInterface2 and adds no members of its own.
 */
public final class NoopPolicy implements MarkerInterface2 {}
