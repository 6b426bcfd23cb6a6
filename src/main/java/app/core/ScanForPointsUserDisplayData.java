/*
 * Holds four non-null display strings for a points-scan user. It has value equality over all four
 * fields, a hash built from the same fields, and a multi-line toString.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ScanForPointsUserDisplayData {
    public final String id;
    public final String points;
    public final String position;
    public final String totalPositionCount;

    /**
     * Each argument is null-checked, and the name given to each check is the one reported in the
     * exception.
     */
    public ScanForPointsUserDisplayData(String str, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "points");
        Intrinsics.checkNotNullParameter(str3, "position");
        Intrinsics.checkNotNullParameter(str4, "total_position_count");
        this.id = str;
        this.points = str2;
        this.position = str3;
        this.totalPositionCount = str4;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31, passes points and then position through
        // HashUtils.combine with 31, and adds totalPositionCount's hash last, so the four fields
        // equals compares all feed the hash.
        return this.totalPositionCount.hashCode() + HashUtils.combine(this.position, HashUtils.combine(this.points, this.id.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // trimMargin with "|" strips leading whitespace and the bar from each line and drops the
        // blank first and last lines. For example, an id of "7" becomes the line "  id: 7" under
        // the header line.
        return StringsKt.trimMargin("\n  |Scan_for_points_user_display_data [\n  |  id: " + this.id + "\n  |  points: " + this.points + "\n  |  position: " + this.position + "\n  |  total_position_count: " + this.totalPositionCount + "\n  |]\n  ", "|");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanForPointsUserDisplayData)) {
            return false;
        }
        ScanForPointsUserDisplayData scanForPointsUserDisplayData = (ScanForPointsUserDisplayData) obj;
        return Intrinsics.areEqual(this.id, scanForPointsUserDisplayData.id) && Intrinsics.areEqual(this.points, scanForPointsUserDisplayData.points) && Intrinsics.areEqual(this.position, scanForPointsUserDisplayData.position) && Intrinsics.areEqual(this.totalPositionCount, scanForPointsUserDisplayData.totalPositionCount);
    }
}
