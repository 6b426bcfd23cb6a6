package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.sun.jna.Pointer;

/**
 * Wraps a native pointer whose release work runs at most once.
 */
public abstract class NativeResource {
  public final Pointer pointer;
  public final AtomicStateFlag refCounter;
  public final AtomicCounter deferredRelease;

  public NativeResource(Pointer pointer) {
    this.pointer = pointer;
    TraceSupport.NoTrace trace = TraceSupport.NoTrace.INSTANCE;
    Intrinsics.checkNotNullParameter(trace, "trace");
    refCounter = new AtomicStateFlag(trace);
    Intrinsics.checkNotNullParameter(trace, "trace");
    deferredRelease = new AtomicCounter(1L, trace);
  }

  public final void release() {
    // The CAS makes every release after the first a no-op. The counter starts at 1, so onReleased
    // runs when this drops it to 0.
    if (refCounter.compareAndSetState(false, true) && deferredRelease.decrementAndGet() == 0L) {
      onReleased();
    }
  }

  public abstract void onReleased();
}
