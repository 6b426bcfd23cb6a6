/*
 * Each call asks the measurement library's helper again for the Uri, passing it the measurement
 * package name.
 */
package app.core;

import android.net.Uri;

/** The phenotype content URI of the measurement flags. */
public final class ConfigUris {
    public static Uri contentUri() {
        return com.google.android.gms.internal.measurement.zzio.zza("com.google.android.gms.measurement");
    }
}
