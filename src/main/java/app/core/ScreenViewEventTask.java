/*
 * Deferred screen-view logging. The task captures the previous and current screens, a timestamp
 * and a parameter bundle, and on run() turns them into "screen_view" event parameters. It then
 * hands everything to the tracker's recordScreenView.
 */
package app.core;

import android.os.Bundle;

public final class ScreenViewEventTask implements Runnable {
   public final ScreenTracker screenTracker;
   public final TimedEntry currentScreen;
   public final long currentTimeMillis;
   public final Bundle params;
   public final TimedEntry previousScreen;

   @Override
   public final void run() {
      TimedEntry previous = this.previousScreen;
      TimedEntry current = this.currentScreen;
      long timeMillis = this.currentTimeMillis;
      Bundle bundle = this.params;
      // The caller's bundle is modified in place, so these two keys are gone from it after the
      // task runs.
      bundle.remove("screen_name");
      bundle.remove("screen_class");
      ScreenTracker tracker = this.screenTracker;
      EventUtils utils = tracker.host.utils;
      // The event utilities are checked before use, because building the parameters depends on
      // them.
      ComponentChecks.checkInitialized(utils);
      tracker.recordScreenView(previous, current, timeMillis, true, utils.buildEventParams("screen_view", bundle, null, false));
   }

   public ScreenViewEventTask(ScreenTracker tracker, Bundle bundle, TimedEntry previous, TimedEntry current, long timeMillis) {
      this.screenTracker = tracker;
      this.params = bundle;
      this.previousScreen = previous;
      this.currentScreen = current;
      this.currentTimeMillis = timeMillis;
   }
}
