/*
 * Forwards one activity lifecycle event to the owner's measurement service when the task runs. The
 * kind chosen at construction picks the call: 0 reports the activity as resumed and any other
 * value reports it as destroyed, each with the activity wrapped in a WrappedObject and the task's
 * inherited eventTimeMillis.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityLifecycleTask extends MeasurementCall {
  public final Activity activity;
  public final int kind;
  public final MeasurementLifecycleCallbacks owner;

  public ActivityLifecycleTask(MeasurementLifecycleCallbacks owner, Activity activity, int kind) {
    super(owner.client, true);
    this.kind = kind;
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void execute() throws RemoteException {
    switch (kind) {
      case 0:
        MeasurementService activityCallbacks = owner.client.service;
        // Throws if the client has no service at run time, before any call is made.
        Intrinsics.checkNotNull(activityCallbacks);
        activityCallbacks.onActivityResumed(new WrappedObject<>(activity), this.eventTimeMillis);
        return;
      default:
        MeasurementService activityCallbacks2 = owner.client.service;
        Intrinsics.checkNotNull(activityCallbacks2);
        activityCallbacks2.onActivityDestroyed(new WrappedObject<>(activity), this.eventTimeMillis);
        return;
    }
  }
}
