/*
 * Value pair of optional user data and a non-null total count text, with equality, hashing and
 * toString over both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UserDisplayData {
    public final UserInfo userData;
    public final String totalCount;

    public UserDisplayData(UserInfo userData, String totalCount) {
        // userData may be null; only totalCount is checked here.
        Intrinsics.checkNotNullParameter(totalCount, "totalCount");
        this.userData = userData;
        this.totalCount = totalCount;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UserDisplayData(userData=").append(this.userData).append(", totalCount=").append(this.totalCount).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof UserDisplayData)) {
            return false;
        }
        else {
            UserDisplayData otherData = (UserDisplayData) other;
            if (!Intrinsics.areEqual(this.userData, otherData.userData)) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.totalCount, otherData.totalCount);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Null userData hashes as 0. For example, null with totalCount "3" gives 0 * 31 + 51 = 51.
        int result = this.userData == null ? 0 : this.userData.hashCode();
        result = result * 31 + this.totalCount.hashCode();
        return result;
    }
}
