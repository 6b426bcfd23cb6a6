/*
 * Handles a dialog button press by opening a system screen where the user can enroll biometrics,
 * choosing the intent action by API level: biometric enrollment from API 30, fingerprint
 * enrollment from API 28, and otherwise the general security settings. If starting the activity
 * throws, the exception is logged and the dialog is dismissed. On success the dialog is left
 * untouched.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import io.mivezo.common.app.biometrics.BiometricsLogic;

public final class BiometricEnrollClickListener implements DialogInterface.OnClickListener {
    public final BiometricsLogic logic;
    public final FragmentActivity activity;
    public BiometricEnrollClickListener(final BiometricsLogic logic, final FragmentActivity activity) {
        this.logic = logic;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        Intrinsics.checkNotNullParameter(logic, "this$0");
        Intrinsics.checkNotNullParameter(this.activity, "$activity");
        int sdkversion = Build.VERSION.SDK_INT;
        // From API 30 the enrollment intent also carries the allowed-authenticators extra. The
        // which argument is not read, so every button of the dialog takes the same path.
        if (sdkversion >= 30) {
            Intrinsics.checkNotNullExpressionValue(di, "dialog");
            // Each branch catches Exception broadly, so a device without the requested settings
            // screen gets a log entry instead of an exception escaping the click.
            try {
                Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
                intent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                Logger3 logger = Logger3.DEFAULT;
                logger.error("BiometricsLogin.startBiometricEnrollment failed", e);
                di.dismiss();
            }
        }
        else if (sdkversion >= 28) {
            Intrinsics.checkNotNullExpressionValue(di, "dialog");
            try {
                Intent intent = new Intent("android.settings.FINGERPRINT_ENROLL");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                Logger3 logger = Logger3.DEFAULT;
                logger.error("BiometricsLogin.startFingerprintEnrollment failed", e);
                di.dismiss();
            }
        }
        else {
            Intrinsics.checkNotNullExpressionValue(di, "dialog");
            try {
                Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                this.activity.startActivity(intent);
            } catch (Exception e) {
                Logger3 logger = Logger3.DEFAULT;
                logger.error("BiometricsLogin.gotoSecuritySettings failed", e);
                di.dismiss();
            }
        }
    }
}
