/*
 * Holds the application's fixed version 1.8.21 as three components plus one packed integer, and
 * compares, hashes and prints instances by that packed value. The constructor checks that each
 * component lies in 0..255, so the packed form keeps each component in its own byte.
 */
package app.core;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersion implements Comparable {
    public static final AppVersion CURRENT = new AppVersion();

    public final int major;

    public final int minor;

    public final int patch;

    public final int version;

    public AppVersion() {
        this.major = 1;
        this.minor = 8;
        this.patch = 21;
        // Each component must fit in one byte. A larger value would spill into the neighbouring
        // byte of the packed integer, and the packed integers would then no longer order versions
        // correctly.
        if (!(new IntRange(0, 255).contains(1) && new IntRange(0, 255).contains(8) && new IntRange(0, 255).contains(21))) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.21".toString());
        }
        // Packed as (major << 16) + (minor << 8) + patch.
        this.version = 67605;
    }

    @Override
    public final int compareTo(Object other) {
        AppVersion appVersion = (AppVersion) other;
        Intrinsics.checkNotNullParameter(appVersion, "other");
        // Packed values are non-negative and below 2^24, so this subtraction cannot overflow, and
        // its sign alone gives the ordering.
        return this.version - appVersion.version;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        AppVersion appVersion = other instanceof AppVersion ? (AppVersion) other : null;
        return appVersion != null && this.version == appVersion.version;
    }

    @Override
    public final int hashCode() {
        return this.version;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
