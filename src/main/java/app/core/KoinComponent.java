/*
 * Interface for types that reach a Koin container. KoinHolder.requireKoin returns the global
 * container and throws IllegalStateException until a Koin application has been started in
 * GlobalContext.
 */
package app.core;

import org.koin.core.context.GlobalContext;

import org.koin.core.Koin;

public interface KoinComponent {

    public static final class KoinHolder {
        public static Koin requireKoin() {
            Koin evaluationContext = GlobalContext.INSTANCE.getOrNull();
            if (evaluationContext == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return evaluationContext;
        }
    }

    Koin getKoin();
}
