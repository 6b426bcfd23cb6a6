package app.core;

/** The helper that Singletons builds once and shares. */
public final class SharedHelper {
}
