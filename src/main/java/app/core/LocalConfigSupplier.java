/*
 * Singleton Supplier2 that, on each get call, returns the value of a LocalConfigValue taken from a
 * measurement library accessor.
 */
package app.core;

import java.util.List;

public final class LocalConfigSupplier implements Supplier2 {
    public static final LocalConfigSupplier INSTANCE = new LocalConfigSupplier();

    @Override
    public final Object get() {
        List list = ConfigKeys.values;
        return ((LocalConfigValue) com.google.android.gms.internal.measurement.z0.d.b.a_5()).value();
    }
}
