/*
 * Immutable scan settings: a duration, a heartbeat interval and a scan mode.
 * Companion.createDefault gives fifteen minutes, sixty-second heartbeats and the DEFAULT mode.
 * equals, hashCode and toString are all built from those three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.scan.model.Duration;
import io.mivezo.domain.scan.model.HeartbeatInterval;
import io.mivezo.domain.scan.model.ScanMode;

public final class ScanSettings2 {
    public final Duration duration;
    public final HeartbeatInterval heartbeatInterval;
    public final ScanMode mode;

    static {
        new Companion();
    }

    public static final class Companion {
        public static ScanSettings2 createDefault() {
            return new ScanSettings2(Duration.FIFTEEN_MINUTES, HeartbeatInterval.SIXTY_SECONDS, ScanMode.DEFAULT);
        }
    }

    /**
     * Only duration and heartbeatInterval are null-checked; scanMode is stored as given.
     */
    public ScanSettings2(Duration duration, HeartbeatInterval heartbeatInterval, ScanMode scanMode) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(heartbeatInterval, "heartbeatInterval");
        this.duration = duration;
        this.heartbeatInterval = heartbeatInterval;
        this.mode = scanMode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanSettings2)) {
            return false;
        }
        ScanSettings2 scanSettings2 = (ScanSettings2) obj;
        // Fields are compared by reference, so settings are equal only when they hold the same
        // three constants.
        return this.duration == scanSettings2.duration && this.heartbeatInterval == scanSettings2.heartbeatInterval && this.mode == scanSettings2.mode;
    }

    public int hashCode() {
        // Same as (duration * 31 + heartbeatInterval) * 31 + mode, using each field's hashCode;
        // equal settings hold the same references and so get the same hash.
        return this.mode.hashCode() + ((this.heartbeatInterval.hashCode() + (this.duration.hashCode() * 31)) * 31);
    }

    public String toString() {
        // Prints the label ScanSettings, e.g. "ScanSettings(duration=FIFTEEN_MINUTES, ...)" if the
        // constants print their names.
        return "ScanSettings(duration=" + this.duration + ", heartbeatInterval=" + this.heartbeatInterval + ", mode=" + this.mode + ")";
    }
}
