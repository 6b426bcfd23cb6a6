package app.core;

/** What ProvidersModule provides. */
public interface Dependency {
}
