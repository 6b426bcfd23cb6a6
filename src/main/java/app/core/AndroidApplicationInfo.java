/*
 * Immutable value holder for four app and device strings, with equality, hashing and a string
 * form. equals compares all four fields null-safely, while hashCode and toString hand part of
 * their work to Helpers.mixHash and ProtoRegistry.finish.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidApplicationInfo {
    public final String packageName;

    public final String versionName;
    public final String appBuildVersion;
    public final String deviceManufacturer;

    /**
     * Only appBuildVersion is checked, so a null there fails at construction; the other three are
     * stored as given.
     */
    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, String deviceManufacturer) {
        Intrinsics.checkNotNullParameter(appBuildVersion, "appBuildVersion");
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.deviceManufacturer = deviceManufacturer;
    }

    @Override
    public final int hashCode() {
        // Folds packageName, then versionName, then appBuildVersion through Helpers.mixHash with
        // multiplier 31, then adds deviceManufacturer's hash last with no further mixing.
        return this.deviceManufacturer.hashCode() + Helpers.mixHash(this.appBuildVersion, Helpers.mixHash(this.versionName, this.packageName.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidApplicationInfo(packageName=");
        sb.append(this.packageName);
        sb.append(", versionName=");
        sb.append(this.versionName);
        sb.append(", appBuildVersion=");
        sb.append(this.appBuildVersion);
        sb.append(", deviceManufacturer=");
        // Passes the last value and the closing parenthesis to ProtoRegistry.finish, whose return
        // value is the final string.
        return ProtoRegistry.finish(sb, this.deviceManufacturer, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidApplicationInfo)) {
            return false;
        }
        AndroidApplicationInfo androidApplicationInfo = (AndroidApplicationInfo) obj;
        return Intrinsics.areEqual(this.packageName, androidApplicationInfo.packageName) && Intrinsics.areEqual(this.versionName, androidApplicationInfo.versionName) && Intrinsics.areEqual(this.appBuildVersion, androidApplicationInfo.appBuildVersion) && Intrinsics.areEqual(this.deviceManufacturer, androidApplicationInfo.deviceManufacturer);
    }
}
