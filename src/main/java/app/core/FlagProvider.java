/*
 * Offers one shared ValueSupplier instance whose get returns the int result of an external call,
 * boxed as Object.
 */
package app.core;

import java.util.List;

public final class FlagProvider implements ValueSupplier {
    public static final FlagProvider INSTANCE = new FlagProvider();

    @Override
    public final Object get() {
        List flags = FlagRegistry.entries;
        return (int) com.google.android.gms.internal.measurement.t0.d.a_5().d();
    }
}
