/*
 * Static helpers that each forward one call to an Android API: the battery-not-low job constraint,
 * starting a foreground service, and clearing a bitmap decode's preferred color space.
 */
package app.core;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

public final class ApiCompat {
  public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean z) {
    builder.setRequiresBatteryNotLow(z);
  }

  public static void startForegroundServiceCompat(Context context, Intent intent) {
    context.startForegroundService(intent);
  }

  public static void clearPreferredColorSpace(BitmapFactory.Options options) {
    options.inPreferredColorSpace = null;
  }
}
