package app.core;

import java.util.List;

/**
 * Stateless singleton. Every get() reads the limit fresh, and nothing is cached.
 */
public final class ItemLimitSupplier implements Supplier2 {
    public static final ItemLimitSupplier instance = new ItemLimitSupplier();

    @Override
    public final Object get() {
        // loads the flag registry before the value is read
        List flags = FlagRegistry.flags;
        return (int) com.google.android.gms.internal.measurement.t0.d.a_5().y();
    }
}
