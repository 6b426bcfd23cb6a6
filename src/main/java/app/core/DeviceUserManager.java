/*
 * Caches, process-wide, whether the device runs below API 24, plus a shared UserManager slot.
 */
package app.core;

import android.os.Build;
import android.os.UserManager;

public final class DeviceUserManager {
    public static volatile boolean isBeforeApi24 = !(Build.VERSION.SDK_INT >= 24);
    public static UserManager userManager;
}
