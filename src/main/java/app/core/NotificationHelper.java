/*
 * Static pass-throughs to two Notification builder setters that were added in Android API level
 * 31, so these calls can only succeed on devices at that level or above.
 */
package app.core;

import android.app.Notification;

public final class NotificationHelper {
    public static void applyContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }

    public static void applyAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
