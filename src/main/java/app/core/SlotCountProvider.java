/*
 * Returns a flag value from the measurement library, cast to int, through one shared Supplier2
 * instance.
 */
package app.core;

import java.util.List;

public final class SlotCountProvider implements Supplier2 {
    public static final SlotCountProvider INSTANCE = new SlotCountProvider();

    @Override // app.core.Supplier2
    public final Object get() {
        List list = FlagRegistry.FLAGS;
        return (int) com.google.android.gms.internal.measurement.t0.d.a_5().s();
    }
}
