/*
 * Immutable value holding a notification id, a foreground service type and the Notification.
 * Equality and hashing cover all three.
 */
package app.core;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;

    /**
     * Arguments arrive in a different order from the fields, and none is null-checked. A null
     * notification therefore makes hashCode throw, and makes equals throw once the ids and types
     * match.
     */
    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ForegroundInfo.class == obj.getClass()) {
            ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
            if (this.mNotificationId != foregroundInfo.mNotificationId) {
                return false;
            }
            return this.mForegroundServiceType == foregroundInfo.mForegroundServiceType && this.mNotification.equals(foregroundInfo.mNotification);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: id 1 and type 0 give (1*31+0)*31 = 961, plus the notification's hash.
        return this.mNotification.hashCode() + (((this.mNotificationId * 31) + this.mForegroundServiceType) * 31);
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + '}';
    }
}
