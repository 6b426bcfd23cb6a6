/*
 * Session flags read through a factory built from the measurement package Uri. zza is called for
 * three flag names, each with default true, but only the first result is kept. isEnabled returns
 * that flag's current value, and initialize does nothing.
 */
package app.core;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzio;
import com.google.android.gms.internal.measurement.zzir;
import com.google.android.gms.internal.measurement.zziz;

/**
 * Flags for the measurement module.
 */
public final class MeasurementFlags implements SessionFlags {
    public static final zzir<Boolean> checkOnResetFlag;

    static {
        Uri uri = zzio.zza("com.google.android.gms.measurement");
        zziz factory = new zziz(uri).zza();
        checkOnResetFlag = factory.zza("measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.zza("measurement.client.sessions.check_on_startup", true);
        factory.zza("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) checkOnResetFlag.zza();
    }
}
