/*
 * Callable that, when run, passes a Bundle to controller.k.i and returns null; the Bundle marks a
 * fatal event and carries the stored timestamp.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class CrashlyticsFatalEventCallable implements Callable {
     public final com.google.firebase.crashlytics.internal.common.d controller;
     public final long timestamp;
     
     @Override
     public Object call() {
          Bundle bundle = new Bundle();
          // The bundle holds exactly two entries: fatal set to 1, and the timestamp.
          bundle.putInt("fatal", 1);
          bundle.putLong("timestamp", this.timestamp);
          this.controller.k.i(bundle);
          return null;
     }
     
     public CrashlyticsFatalEventCallable(com.google.firebase.crashlytics.internal.common.d controller, long timestamp) {
          this.controller = controller;
          this.timestamp = timestamp;
     }
}
