package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.sun.jna.Pointer;

import kotlinx.atomicfu.AtomicBoolean;
import kotlinx.atomicfu.AtomicLong;
import kotlinx.atomicfu.TraceBase;

/**
 * Wraps a native pointer whose release work runs at most once.
 */
public abstract class NativeResource {
  public final Pointer pointer;
  public final AtomicBoolean refCounter;
  public final AtomicLong deferredRelease;

  public NativeResource(Pointer pointer) {
    this.pointer = pointer;
    TraceBase.None trace = TraceBase.None.INSTANCE;
    Intrinsics.checkNotNullParameter(trace, "trace");
    refCounter = new AtomicBoolean(false, trace);
    Intrinsics.checkNotNullParameter(trace, "trace");
    deferredRelease = new AtomicLong(1L, trace);
  }

  public final void release() {
    // The CAS makes every release after the first a no-op. The counter starts at 1, so onReleased
    // runs when this drops it to 0.
    if (refCounter.compareAndSet(false, true) && deferredRelease.decrementAndGet() == 0L) {
      onReleased();
    }
  }

  public abstract void onReleased();
}
