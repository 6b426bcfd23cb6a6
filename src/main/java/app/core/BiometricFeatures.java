/*
 * Reports whether the device declares face or iris biometric hardware by asking the package
 * manager for the matching system feature string.
 */
package app.core;

import android.content.pm.PackageManager;

public final class BiometricFeatures {
    public static final boolean hasFaceFeature(PackageManager pm) {
        return pm.hasSystemFeature("android.hardware.biometrics.face");
    }

    public static final boolean hasIrisFeature(PackageManager pm) {
        return pm.hasSystemFeature("android.hardware.biometrics.iris");
    }
}
