/*
 * Immutable row for a pending heartbeat scan: id, hex id, coordinates, mock flag and a uid string.
 * Equality covers all six fields, and toString gives a multi-line form.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ScanPendingHeartbeats {
    public final long scanId;
    public final String hexId;
    public final double latitude;
    public final double longitude;
    public final boolean mocked;
    public final String bralatroUids;

    public ScanPendingHeartbeats(long scanId, String hexId, double latitude, double longitude, boolean mocked, String bralatroUids) {
        // Only bralatroUids is checked here. hexId may be null, and equals compares it
        // null-safely.
        Intrinsics.checkNotNullParameter(bralatroUids, "bralatro_uids");
        this.scanId = scanId;
        this.hexId = hexId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mocked = mocked;
        this.bralatroUids = bralatroUids;
    }

    @Override
    public final int hashCode() {
        long idBits = this.scanId;
        // The id's long is folded to an int as in Long.hashCode and multiplied by 31, then
        // combined with hexId through HashUtils.combine.
        int hash = HashUtils.combine(this.hexId, (((int) (idBits ^ (idBits >>> 32))) * 31), 31);
        long doubleToLongBits = Double.doubleToLongBits(this.latitude);
        // Both doubles hash through their raw bits, which matches the Double.compare checks in
        // equals. So NaN equals NaN, and 0.0 differs from -0.0.
        int result = (31 * (hash + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))))) + ((int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude)));
        // mocked adds 1 when true and 0 when false, before the last multiply.
        int mockedHash = this.mocked ? 1 : 0;
        return (((result * 31) + mockedHash) * 31) + this.bralatroUids.hashCode();
    }

    @Override
    public final String toString() {
        // trimMargin strips each line's leading whitespace up to "|" and drops the blank first and
        // last lines. The result therefore starts with "Scan_pending_heartbeats [".
        return StringsKt.trimMargin("\n  |Scan_pending_heartbeats [\n  |  id: " + this.scanId + "\n  |  hex_id: " + this.hexId + "\n  |  latitude: " + this.latitude + "\n  |  longitude: " + this.longitude + "\n  |  mocked: " + this.mocked + "\n  |  bralatro_uids: " + this.bralatroUids + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanPendingHeartbeats)) {
            return false;
        }
        ScanPendingHeartbeats other = (ScanPendingHeartbeats) obj;
        long otherId = other.scanId;
        long ownId = this.scanId;
        return ownId == otherId && Intrinsics.areEqual(this.hexId, other.hexId) && Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && this.mocked == other.mocked && Intrinsics.areEqual(this.bralatroUids, other.bralatroUids);
    }
}
