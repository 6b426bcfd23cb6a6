/*
 * A singleton Supplier2 whose get reads the current FlagValues from the shared measurement-flags
 * supplier and returns its flagValue.
 */
package app.core;

import java.util.List;

public final class ConfigProvider2 implements Supplier2 {
    public static final ConfigProvider2 INSTANCE = new ConfigProvider2();

    @Override
    public Object get() {
        List list = FlagRegistry.flags;
        return ((FlagValues) com.google.android.gms.internal.measurement.MeasurementFlags.INSTANCE.supplier.get()).flagValue();
    }
}
