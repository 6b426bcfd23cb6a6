/*
 * Immutable value record for one scan heartbeat: identifiers, timestamp, battery and screen state,
 * connection type, an optional location with a mocked flag, and an optional uid string. equals()
 * compares every field, and hashCode() folds those same fields in the same order, so records that
 * are equal also hash alike. toString() prints each field on its own line under a Scan_heartbeats
 * header.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ScanHeartbeat {
    public final String batteryState;
    public final int batteryLevel;
    public final String connectionType;
    public final int heartbeatCount;
    public final long heartbeatId;
    public final Double latitude;
    public final Double longitude;
    public final String bralatroUids;
    public final boolean mocked;
    public final boolean screenOn;
    public final int sessionId;
    public final String timestamp;

    /**
     * timestamp, battery_state and connection_type must not be null. latitude, longitude and
     * bralatroUids may be null.
     */
    public ScanHeartbeat(long heartbeatId, int sessionId, int heartbeatCount, String timestamp, String battery_state, int batteryLevel, boolean screenOn, String connection_type, Double latitude, Double longitude, boolean mocked, String bralatroUids) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(battery_state, "battery_state");
        Intrinsics.checkNotNullParameter(connection_type, "connection_type");
        this.heartbeatId = heartbeatId;
        this.sessionId = sessionId;
        this.heartbeatCount = heartbeatCount;
        this.timestamp = timestamp;
        this.batteryState = battery_state;
        this.batteryLevel = batteryLevel;
        this.screenOn = screenOn;
        this.connectionType = connection_type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mocked = mocked;
        this.bralatroUids = bralatroUids;
    }

    @Override
    public final int hashCode() {
        long id = this.heartbeatId;
        // Starts from heartbeatId folded to an int as id XOR (id >>> 32), then multiplies the
        // running value by 31 before adding each next field in turn. The three required strings go
        // through HashUtils.combine, and screenOn counts as 1 or 0. For example, id 1, session 2
        // and count 3 give ((1*31)+2)*31+3 = 1026, and 1026*31 = 31806 is what gets combined with
        // timestamp.
        int result = HashUtils.combine(this.connectionType, (((HashUtils.combine(this.batteryState, HashUtils.combine(this.timestamp, ((((((int) (id ^ (id >>> 32))) * 31) + this.sessionId) * 31) + this.heartbeatCount) * 31, 31), 31) + this.batteryLevel) * 31) + (this.screenOn ? 1 : 0)) * 31, 31);
        Double lat = this.latitude;
        // A null coordinate contributes 0, which is consistent with equals() treating two nulls as
        // equal.
        int hashCode = (result + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.longitude;
        int hashCode2 = (hashCode + (lon == null ? 0 : lon.hashCode())) * 31;
        int mocked = this.mocked ? 1 : 0;
        int combined = (hashCode2 + mocked) * 31;
        String uids = this.bralatroUids;
        // The last field is added without a trailing multiply by 31.
        return combined + (uids != null ? uids.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // trimMargin with "|" strips the leading whitespace up to the bar on each line and drops
        // the blank first and last lines. That leaves a header, one indented name: value line per
        // field (null fields print as null) and a closing bracket.
        return StringsKt.trimMargin("\n  |Scan_heartbeats [\n  |  heartbeat_id: " + this.heartbeatId + "\n  |  session_id: " + this.sessionId + "\n  |  heartbeat_count: " + this.heartbeatCount + "\n  |  timestamp: " + this.timestamp + "\n  |  battery_state: " + this.batteryState + "\n  |  battery_level: " + this.batteryLevel + "\n  |  is_screen_on: " + this.screenOn + "\n  |  connection_type: " + this.connectionType + "\n  |  latitude: " + this.latitude + "\n  |  longitude: " + this.longitude + "\n  |  mocked: " + this.mocked + "\n  |  bralatro_uids: " + this.bralatroUids + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanHeartbeat)) {
            return false;
        }
        ScanHeartbeat scanHeartbeat = (ScanHeartbeat) obj;
        // Primitives are compared with ==, while strings and Doubles go through null-safe
        // areEqual, so coordinates follow Double.equals: NaN equals NaN, and 0.0 differs from
        // -0.0.
        return this.heartbeatId == scanHeartbeat.heartbeatId && this.sessionId == scanHeartbeat.sessionId && this.heartbeatCount == scanHeartbeat.heartbeatCount
                && Intrinsics.areEqual(this.timestamp, scanHeartbeat.timestamp) && Intrinsics.areEqual(this.batteryState, scanHeartbeat.batteryState)
                && this.batteryLevel == scanHeartbeat.batteryLevel && this.screenOn == scanHeartbeat.screenOn
                && Intrinsics.areEqual(this.connectionType, scanHeartbeat.connectionType) && Intrinsics.areEqual(this.latitude, scanHeartbeat.latitude)
                && Intrinsics.areEqual(this.longitude, scanHeartbeat.longitude) && this.mocked == scanHeartbeat.mocked
                && Intrinsics.areEqual(this.bralatroUids, scanHeartbeat.bralatroUids);
    }
}
