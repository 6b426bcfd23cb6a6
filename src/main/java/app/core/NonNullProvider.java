/*
 * Provider that returns the dependency held in ProvidersModule through a single instance created
 * on first use of its holder. get throws NullPointerException while that dependency is null.
 */
package app.core;

public final class NonNullProvider implements InstanceProvider {

    public static final class InstanceHolder {
        public static final NonNullProvider INSTANCE = new NonNullProvider();
    }

    @Override
    public final Object get() {
        Dependency dependency = ProvidersModule.dependency;
        if (dependency != null) {
            return dependency;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
