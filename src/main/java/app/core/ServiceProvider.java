/*
 * Two shared instances implement both interfaces only to throw UnsupportedOperationException from
 * get and convert, so any path that calls either method fails at once.
 */
package app.core;
import java.util.List;

public final class ServiceProvider implements Supplier2, Converter {
    public static final ServiceProvider instance = new ServiceProvider();
    public static final ServiceProvider alternateInstance = new ServiceProvider();

    @Override
    public final Object get() {
        throw new UnsupportedOperationException("library internal: measurement ContextRegistry");
    }

    @Override
    public final Object convert(com.google.firebase.components.ComponentContainer resolver) {
        throw new UnsupportedOperationException("library internal: ScopedProvider.Factory");
    }
}
