/*
 * An immutable record of one scan session: an int id, device and app details, and start, stop,
 * heartbeat and duration strings. Equality and hashing cover all eleven fields. toString renders
 * them as an indented multi-line block.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScanSession {
    public final int sessionId;
    public final String startTime;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String osVersion;
    public final String appVersion;
    public final String stopTime;
    public final String stopMethod;
    public final String heartbeatMode;
    public final String heartbeatInterval;
    public final String scanDuration;

    public ScanSession(int sessionId, String startTime, String deviceManufacturer,
                       String deviceModel, String osVersion, String appVersion,
                       String stopTime, String stopMethod, String heartbeatMode,
                       String heartbeatInterval, String scanDuration) {

        // Only the four device and app strings are required. Each check throws naming the given
        // parameter when it is null, while the six time, stop, heartbeat and duration strings may
        // be null.
        Intrinsics.checkNotNullParameter(deviceManufacturer, "device_manufacturer");
        Intrinsics.checkNotNullParameter(deviceModel, "device_model");
        Intrinsics.checkNotNullParameter(osVersion, "os_version");
        Intrinsics.checkNotNullParameter(appVersion, "app_version");

        this.sessionId = sessionId;
        this.startTime = startTime;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.stopTime = stopTime;
        this.stopMethod = stopMethod;
        this.heartbeatMode = heartbeatMode;
        this.heartbeatInterval = heartbeatInterval;
        this.scanDuration = scanDuration;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold, with each nullable field contributing 0 when it is
        // null. For example, sessionId 2 with a null startTime gives (2 * 31 + 0) * 31 = 1922
        // before the device fields are folded in by HashUtils.combine.
        int result = this.sessionId * 31;
        String start = this.startTime;
        int result1 = (result + (start == null ? 0 : start.hashCode())) * 31;
        int result2 = HashUtils.combine(this.deviceManufacturer, result1, 31);
        int result3 = HashUtils.combine(this.deviceModel, result2, 31);
        int result4 = HashUtils.combine(this.osVersion, result3, 31);
        int result5 = HashUtils.combine(this.appVersion, result4, 31);
        String stop = this.stopTime;
        int result6 = (result5 + (stop == null ? 0 : stop.hashCode())) * 31;
        String method = this.stopMethod;
        int result7 = (result6 + (method == null ? 0 : method.hashCode())) * 31;
        String mode = this.heartbeatMode;
        int result8 = (result7 + (mode == null ? 0 : mode.hashCode())) * 31;
        String interval = this.heartbeatInterval;
        int result9 = (result8 + (interval == null ? 0 : interval.hashCode())) * 31;
        String duration = this.scanDuration;
        // The last field is added without a further multiply, which ends the fold.
        return result9 + (duration != null ? duration.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // trimMargin strips each line's leading whitespace up to and including the | and drops the
        // blank first and last lines. The result begins "Scan_sessions [", has one
        // two-space-indented field per line and ends with "]". Null fields appear as the text
        // null.
        return StringsKt.trimMargin("\n  |Scan_sessions [\n  |  session_id: " + this.sessionId + "\n  |  " +
                "start_time: " + this.startTime + "\n  |  " +
                "device_manufacturer: " + this.deviceManufacturer + "\n  |  " +
                "device_model: " + this.deviceModel + "\n  |  " +
                "os_version: " + this.osVersion + "\n  |  " +
                "app_version: " + this.appVersion + "\n  |  " +
                "stop_time: " + this.stopTime + "\n  |  " +
                "stop_method: " + this.stopMethod + "\n  |  " +
                "heartbeat_mode: " + this.heartbeatMode + "\n  |  " +
                "heartbeat_interval: " + this.heartbeatInterval + "\n  |  " +
                "scan_duration: " + this.scanDuration + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanSession)) {
            return false;
        }
        ScanSession scanSession = (ScanSession) obj;
        // The int id is compared first, so sessions with different ids are rejected before any
        // string comparison.
        if (this.sessionId != scanSession.sessionId) return false;
        // Intrinsics.areEqual treats two nulls as equal, which matches the null-tolerant hashCode.
        if (!Intrinsics.areEqual(this.startTime, scanSession.startTime)) return false;
        if (!Intrinsics.areEqual(this.deviceManufacturer, scanSession.deviceManufacturer)) return false;
        if (!Intrinsics.areEqual(this.deviceModel, scanSession.deviceModel)) return false;
        if (!Intrinsics.areEqual(this.osVersion, scanSession.osVersion)) return false;
        if (!Intrinsics.areEqual(this.appVersion, scanSession.appVersion)) return false;
        if (!Intrinsics.areEqual(this.stopTime, scanSession.stopTime)) return false;
        if (!Intrinsics.areEqual(this.stopMethod, scanSession.stopMethod)) return false;
        if (!Intrinsics.areEqual(this.heartbeatMode, scanSession.heartbeatMode)) return false;
        if (!Intrinsics.areEqual(this.heartbeatInterval, scanSession.heartbeatInterval)) return false;
        if (!Intrinsics.areEqual(this.scanDuration, scanSession.scanDuration)) return false;
        return true;
    }
}
