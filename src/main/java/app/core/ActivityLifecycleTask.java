package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import android.app.Activity;

public final class ActivityLifecycleTask extends BaseTask {
  public final Activity activity;
  public final int kind;
  public final LifecycleOwner owner;

  public ActivityLifecycleTask(LifecycleOwner owner, Activity activity, int kind) {
    super(owner.registry, true);
    this.kind = kind;
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // kind 0 reports a resume, and every other value reports a destroy. Both branches run
    // checkNotNull on the registry's callbacks before calling them.
    switch (kind) {
      case 0:
        ActivityCallbacks activityCallbacks = owner.registry.callbacks;
        Intrinsics.checkNotNull(activityCallbacks);
        activityCallbacks.onActivityResumed(new ActivityEvent<>(activity), this.grant);
        return;
      default:
        ActivityCallbacks activityCallbacks2 = owner.registry.callbacks;
        Intrinsics.checkNotNull(activityCallbacks2);
        activityCallbacks2.onActivityDestroyed(new ActivityEvent<>(activity), this.grant);
        return;
    }
  }
}
