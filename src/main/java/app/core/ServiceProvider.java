package app.core;

import java.util.List;

/**
 * Two separate instances exist; neither holds any fields, so both behave the same.
 */
public final class ServiceProvider implements Supplier2, Converter {
    public static final ServiceProvider instance = new ServiceProvider();
    public static final ServiceProvider alternateInstance = new ServiceProvider();

    @Override
    public final Object get() {
        List list = Defaults.EMPTY;
        // Resolves from whichever registry context is current at call time.
        return com.google.android.gms.internal.measurement.ContextRegistry.current.get().resolve();
    }

    @Override
    public final Object convert(com.google.firebase.components.ComponentContainer resolver) {
        return new ScopedProvider.Factory(resolver.get(Dependency.class));
    }
}
