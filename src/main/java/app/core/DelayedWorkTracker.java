package app.core;

import java.util.HashMap;

public final class DelayedWorkTracker {
  public static final String TAG = WorkLogger.tagWithPrefix("DelayedWorkTracker");
  public final WorkScheduler scheduler;
  public final SharedHolder clock;
  public final HashMap pendingWork;

  public DelayedWorkTracker(WorkScheduler scheduler, SharedHolder clock) {
    this.scheduler = scheduler;
    this.clock = clock;
    // Plain HashMap, which is not synchronized itself, and it starts empty.
    this.pendingWork = new HashMap();
  }
}
