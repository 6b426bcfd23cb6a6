package app.core;

/**
 * Declares no members or behaviour; only the type exists.
 */
public final class OptionalModuleChecker {}
