/*
 * Reports whether the installed Play Store app is new enough for the Install Referrer: the version
 * code of com.android.vending must be at least 80837300. A missing package manager or any lookup
 * error is logged as a warning and yields false.
 */
package app.core;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public final class PlayStoreVersionChecker {

    public final MeasurementRuntime analytics;

    public PlayStoreVersionChecker(MeasurementContext context) {
        this.analytics = context.runtime;
    }

    public final boolean isPlayStoreCompatible() {
        MeasurementRuntime runtime = this.analytics;
        try {
            PackageManagerWrapper packageInfoSource = Wrappers.packageManager(runtime.context);
            if (packageInfoSource == null) {
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.warningLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // If com.android.vending is not installed, the lookup throws and the catch below
            // returns false.
            return packageInfoSource.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            MeasurementLogger logger = runtime.logger;
            MeasurementRuntime.checkInitialized(logger);
            logger.warningLog.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
