package app.core;

/**
 * Implements MarkerInterface2 without adding members or state.
 */
public final class EmptyHandler implements MarkerInterface2 {}
