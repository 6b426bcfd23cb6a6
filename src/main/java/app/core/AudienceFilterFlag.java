/*
 * Exposes one measurement flag, built from a config content URI, as a Toggleable. isActive reads
 * the flag's current boolean value, and reset does nothing.
 */
package app.core;

public final class AudienceFilterFlag implements Toggleable {

    public static final com.google.android.gms.internal.measurement.zzir OOB_FIX_FLAG = new com.google.android.gms.internal.measurement.zziz(ConfigUris.contentUri()).zzb().zza().zza("measurement.audience.dynamic_filters.oob_fix", true);

    @Override
    public final boolean isActive() {
        // Read on every call rather than cached in this class.
        return (Boolean) OOB_FIX_FLAG.zza();
    }

    @Override
    public final void reset() {
    }
}
