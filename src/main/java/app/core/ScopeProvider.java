/*
 * KoinComponent that also hands out a Koin Scope through getScope.
 */
package app.core;

public interface ScopeProvider extends KoinComponent {
    org.koin.core.scope.Scope getScope();
}
