package app.core;

/**
 * Implements MarkerInterface without adding members or state.
 */
public final class EmptyHandler implements MarkerInterface {}
