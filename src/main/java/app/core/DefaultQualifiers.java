/*
 * Caches Koin's root scope qualifier in a constant read once at class initialization; the private
 * constructor prevents instances.
 */
package app.core;

import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/** Koin's qualifier of the root scope, where the modules' definitions without a scope of their own live. */
public final class DefaultQualifiers {
    public static final StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();

    private DefaultQualifiers() {}
}
