/*
 * Singleton Supplier2 that, on each get call, returns the value of a ClientConfigValue taken from
 * a measurement library accessor.
 */
package app.core;

import java.util.List;

public final class ClientConfigSupplier implements Supplier2 {
    public static final ClientConfigSupplier INSTANCE = new ClientConfigSupplier();

    @Override
    public final Object get() {
        List list = ConfigKeys.values;
        return ((ClientConfigValue) com.google.android.gms.internal.measurement.b1.d.b.a_5()).value();
    }
}
