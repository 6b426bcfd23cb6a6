/*
 * Immutable snapshot of scan options copied from a builder: a timeout, a barcode options object
 * and three nullable Boolean flags. Each field is cast from the builder's value, so a value of the
 * wrong type throws ClassCastException at construction.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpj;

public final class ScanSettings {
    public final Boolean cacheFlag;
    public final Boolean debugFlag;
    public final Boolean enabledFlag;
    public final zzpj options;
    public final Long timeoutMillis;

    public ScanSettings(ScanSettingsBuilder builder) {
        this.timeoutMillis = (Long) builder.timeoutMillis;
        this.options = (zzpj) builder.options;
        this.enabledFlag = (Boolean) builder.enabledFlag;
        this.debugFlag = (Boolean) builder.debugFlag;
        this.cacheFlag = (Boolean) builder.cacheFlag;
    }
}
