/*
 * Singleton provider whose a() returns the result of a chained static accessor call, narrowed to
 * int.
 */
package app.core;

import java.util.List;

public final class IntConfigProvider implements rd4 {

    public static final IntConfigProvider INSTANCE = new IntConfigProvider();

    @Override
    public final Object a() {
        List list = ee4.a;
        return (int) com.google.android.gms.internal.measurement.t0.d.a().u();
    }
}
