/*
 * Exposes a Koin Scope for resolving dependencies from it.
 */
package app.core;

public interface ScopeProvider2 {
    org.koin.core.scope.Scope getScope();
}
