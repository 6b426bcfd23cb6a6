/*
 * Supplier whose result depends on kind: kind 0 yields an empty set, and any other kind yields a
 * fixed thread pool wrapped by ExecutorsRegistrar.
 */
package app.core;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorSupplier implements Supplier {
   public final int kind;

   public ExecutorSupplier(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         return Collections.emptySet();
      default:
         Deferred<ScheduledExecutorService> registrar = ExecutorsRegistrar.a;
         // Uses at least two threads, so an 8-core device gets 8 threads and a single-core device
         // gets 2.
         int threadCount = Math.max(2, Runtime.getRuntime().availableProcessors());
         // All StrictMode violations on these threads are detected and logged rather than fatal;
         // the policy goes to the thread factory together with the name.
         StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).detectAll().penaltyLog().build();
         return ExecutorsRegistrar.a(Executors.newFixedThreadPool(threadCount, new NamedThreadFactory("Firebase Lite", 0, policy)));
      }
   }
}
