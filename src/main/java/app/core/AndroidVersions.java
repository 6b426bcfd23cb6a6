/*
 * Reports whether the device runs Android API level 26 or later.
 */
package app.core;

import android.os.Build;

public final class AndroidVersions {
  public static boolean isOreoOrLater() {
    return Build.VERSION.SDK_INT >= 26;
  }
}
