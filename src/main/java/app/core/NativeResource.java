package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.sun.jna.Pointer;

import kotlin.jvm.functions.Function1;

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

  public void onReleased() {
    freeRustArcPtr();
  }

  /**
   * Frees the native object; the objects whose release is onReleased override that instead.
   */
  public void freeRustArcPtr() {
  }

  /**
   * Runs block with the native pointer, holding the object alive for the call: a release during
   * the call frees it only when the call is over. After the release it throws.
   */
  public final <R> R callWithPointer(Function1<? super Pointer, ? extends R> block) {
    long count;
    do {
      count = deferredRelease.getValue();
      if (count == 0L) {
        throw new IllegalStateException(getClass().getSimpleName() + " has already been destroyed");
      }
    } while (!deferredRelease.compareAndSet(count, count + 1L));
    try {
      return block.invoke(pointer);
    } finally {
      if (deferredRelease.decrementAndGet() == 0L) {
        onReleased();
      }
    }
  }

  public final <R> R callWithHandle(Function1<? super Pointer, ? extends R> block) {
    return callWithPointer(block);
  }
}
