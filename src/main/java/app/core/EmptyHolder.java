package app.core;

/**
 * A final class with no members, so it cannot be subclassed.
 */
public final class EmptyHolder {}
