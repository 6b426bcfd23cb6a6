/*
 * Reports through ClickIdentifierFlags whether the measurement flag
 * "measurement.client.click_identifier_control.dev" is on. The flag is built once with default
 * false, and isEnabled reads its current value on each call.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzio;
import com.google.android.gms.internal.measurement.zzir;
import com.google.android.gms.internal.measurement.zziz;

public final class MeasurementFlags2 implements ClickIdentifierFlags {
    public static final zzir<Boolean> clickIdentifierControl = new zziz(zzio.zza("com.google.android.gms.measurement")).zza().zza("measurement.client.click_identifier_control.dev", false);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) clickIdentifierControl.zza()).booleanValue();
    }
}
