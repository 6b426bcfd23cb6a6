package app.core;

/**
 * Declares no members, so MarkerInterface requires nothing implemented here.
 */
public final class NoOpImpl implements MarkerInterface {}
