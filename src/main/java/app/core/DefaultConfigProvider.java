/*
 * Shared singleton Supplier2; get returns the result of a call into the measurement library.
 */
package app.core;

import java.util.List;

public final class DefaultConfigProvider implements Supplier2 {
    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    @Override
    public final Object get() {
        List list = FlagRegistry.FLAGS;
        return com.google.android.gms.internal.measurement.d1.d.a_5().c();
    }
}
