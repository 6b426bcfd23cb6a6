package app.core;

/**
 * Declares no members, so MarkerInterface2 requires nothing implemented here.
 */
public final class NoOpImpl implements MarkerInterface2 {}
