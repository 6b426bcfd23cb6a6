/*
 * Holds a work Scheduler, a RunnableScheduler and an initially empty raw map for pending work,
 * with a log tag built by Logger.tagWithPrefix.
 */
package app.core;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
  public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
  public final Scheduler scheduler;
  public final RunnableScheduler clock;
  public final HashMap pendingWork;

  public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler clock) {
    this.scheduler = scheduler;
    this.clock = clock;
    this.pendingWork = new HashMap();
  }
}
