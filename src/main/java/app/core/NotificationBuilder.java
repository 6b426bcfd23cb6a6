/*
 * Collects notification content, icon, style and flags in public fields and a backing
 * Notification, then turns them into a platform Notification in build(). build() hands the whole
 * builder to a PlatformNotificationBuilder, lets the attached style apply itself to that before
 * the platform build, and afterwards lets the style add to the built notification's extras. Flags
 * and sound are written straight into the backing Notification, and setStyle makes the style point
 * back at this builder.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.mapbox.maps.R;

import java.util.ArrayList;

public final class NotificationBuilder {

    @Deprecated
    public final ArrayList<String> legacyPeople;
    public Bundle extras;
    public final Context context;
    public final Notification notification;
    public String channelId;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<NotificationPerson> people = new ArrayList<>();
    public final ArrayList<NotificationAction> secondaryActions = new ArrayList<>();
    public boolean showWhen = true;
    public boolean progress = false;
    public int number;
    public final boolean localOnly;
    public Bitmap largeIcon;
    public CharSequence contentTitle;
    public NotificationStyle style;
    public int progressMax = 0;
    public int visibility = 0;
    public int priority;

    /**
     * Sets or clears bits in the backing notification's flags; with flags 0x02, setting flag 0x10
     * gives 0x12 and clearing it gives 0x02 again.
     */
    public final void setFlag(int flag, boolean set) {
        Notification n = this.notification;
        if (set) {
            n.flags = flag | n.flags;
        } else {
            n.flags = (~flag) & n.flags;
        }
    }

    public final void setLargeIcon(Bitmap bitmap) {
        // Null bitmaps, and any bitmap on API 27 and later, are stored as given; older versions
        // shrink oversized icons to the compat maximum size.
        if (bitmap != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = this.context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                // Takes the smaller ratio so both sides fit while the aspect ratio stays, and
                // max(1, …) avoids dividing by zero; a 400×200 bitmap against a 100×100 limit
                // gives ratios 0.25 and 0.5, so it becomes 100×50.
                double dMin = Math.min((double) dimensionPixelSize / Math.max(1, bitmap.getWidth()), (double) dimensionPixelSize2 / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * dMin), (int) Math.ceil(bitmap.getHeight() * dMin), true);
            }
        }
        this.largeIcon = bitmap;
    }

    public final void setSound(Uri uri) {
        Notification notification = this.notification;
        notification.sound = uri;
        notification.audioStreamType = -1;
        notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
    }

    // Truncates the text to at most 5120 characters.
    public static CharSequence limitText(CharSequence charSequence) {
        // Null is returned as is; a 6000-character text keeps only its first 5120 characters.
        if (charSequence == null) {
            return charSequence;
        }
        return charSequence.length() > 5120 ? charSequence.subSequence(0, 5120) : charSequence;
    }

    public final void setContentTitle(CharSequence charSequence) {
        this.contentTitle = limitText(charSequence);
    }

    public final void setStyle(NotificationStyle notificationStyle) {
        if (this.style != notificationStyle) {
            this.style = notificationStyle;
            // Links the style back to this builder; the recursive call then finds the style
            // already set and returns at once, so it does not loop.
            if (notificationStyle != null && notificationStyle.builder != this) {
                notificationStyle.builder = this;
                setStyle(notificationStyle);
            }
        }
    }

    public final Notification build() {
        PlatformNotificationBuilder extender = new PlatformNotificationBuilder(this);
        NotificationBuilder notificationBuilder = extender.builder;
        NotificationStyle notificationStyle = notificationBuilder.style;
        if (notificationStyle != null) {
            // The style is applied to the platform builder before the Notification is built, so
            // its changes appear in the result.
            notificationStyle.apply(extender);
        }
        int i = Build.VERSION.SDK_INT;
        Notification notificationBuild;
        if (i >= 26) {
            notificationBuild = extender.platformBuilder.build();
        } else if (i >= 24) {
            notificationBuild = extender.platformBuilder.build();
        } else {
            // Below API 24 the extender's extras are copied onto the platform builder explicitly
            // before building.
            extender.platformBuilder.setExtras(extender.extras);
            notificationBuild = extender.platformBuilder.build();
        }
        if (notificationStyle != null) {
            notificationBuilder.style.getClass();
        }
        if (notificationStyle != null) {
            Bundle bundle = notificationBuild.extras;
            // The style only adds extras when the built notification carries an extras bundle.
            if (bundle != null) {
                notificationStyle.addExtras(bundle);
            }
        }
        return notificationBuild;
    }

    public NotificationBuilder(Context context, String str) {
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = str;
        // The timestamp is fixed at construction, not at build().
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.priority = 0;
        this.legacyPeople = new ArrayList<>();
        this.localOnly = true;
    }
}
