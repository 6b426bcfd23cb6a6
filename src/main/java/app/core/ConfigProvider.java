/*
 * Shared Supplier2 whose get reads FlagRegistry.flags, then returns the result of a chained static
 * call.
 */
package app.core;

import java.util.List;

public final class ConfigProvider implements Supplier2 {
    final public static ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    final public Object get() {
        List flags = FlagRegistry.flags;
        return com.google.android.gms.internal.measurement.w0.d.a_5().b();
    }
}
