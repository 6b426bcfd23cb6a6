/*
 * An immutable value holding a UserDisplayData and two UserInfo lists. It provides equality,
 * hashing and a readable toString over all three fields in declaration order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ScanForPointsLeaderboard {
    public final UserDisplayData userDisplayData;
    public final List<UserInfo> userPositionLeaderboardData;
    public final List<UserInfo> topTenLeaderboardData;

    /**
     * Stores the given lists themselves, so later changes to them also change equals and hashCode.
     */
    public ScanForPointsLeaderboard(UserDisplayData userDisplayData, ArrayList list, ArrayList list2) {
        this.userDisplayData = userDisplayData;
        this.userPositionLeaderboardData = list;
        this.topTenLeaderboardData = list2;
    }

    @Override
    public final int hashCode() {
        // Computes ((userDisplayData * 31) + first list) * 31 + second list. It calls hashCode
        // directly, so it expects all three fields to be non-null.
        int b = (this.userDisplayData.hashCode() * 31 + this.userPositionLeaderboardData.hashCode()) * 31;
        return this.topTenLeaderboardData.hashCode() + b;
    }

    @Override
    public final String toString() {
        // Produces text such as ScanForPointsLeaderboard(userDisplayData=...,
        // userPositionLeaderboardData=[...], topTenLeaderboardData=[...]), with the lists printed
        // through their own toString.
        StringBuilder sb = new StringBuilder("ScanForPointsLeaderboard(userDisplayData=");
        sb.append(this.userDisplayData);
        sb.append(", userPositionLeaderboardData=");
        sb.append(this.userPositionLeaderboardData);
        sb.append(", topTenLeaderboardData=");
        sb.append(this.topTenLeaderboardData);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Compares field by field with the null-safe Intrinsics.areEqual; the lists compare element by
     * element through List.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanForPointsLeaderboard)) {
            return false;
        }
        ScanForPointsLeaderboard scanForPointsLeaderboard = (ScanForPointsLeaderboard) obj;
        if (!Intrinsics.areEqual(this.userDisplayData, scanForPointsLeaderboard.userDisplayData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPositionLeaderboardData, scanForPointsLeaderboard.userPositionLeaderboardData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topTenLeaderboardData, scanForPointsLeaderboard.topTenLeaderboardData)) {
            return false;
        }
        return true;
    }
}
