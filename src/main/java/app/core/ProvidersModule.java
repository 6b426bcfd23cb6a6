/*
 * A static, mutable slot for one Dependency; it is null until assigned.
 */
package app.core;

/** The module that holds the Dependency its providers return. */
public final class ProvidersModule {
    public static Dependency dependency;
}
