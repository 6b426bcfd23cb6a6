package app.core;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.view.ContentInfo;

/**
 * Static wrappers around framework setters for notification styles and content info.
 */
public final class PlatformNotificationApi {
  /**
   * Sets the icon shown as the big picture of the given style.
   *
   * @param icon The image to be used
   */
  public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
    // ContentInfo and the Icon overload of bigPicture exist only on newer Android API levels.
    // Calls into this class need a matching SDK check.
    bigPictureStyle.bigPicture(icon);
  }

  /**
   * Sets the flags of the given content info builder.
   */
  public static void setContentFlags(ContentInfo.Builder builder, int flags) {
    // flags is passed through unchanged. Its allowed values are whatever ContentInfo.Builder
    // accepts.
    builder.setFlags(flags);
  }

  /**
   * Sets the link URI of the given content info builder.
   *
   * @param uri The link URI
   */
  public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
    builder.setLinkUri(uri);
  }
}
