/*
 * Wraps an okio Timeout and forwards the timeout, deadline and throwIfReached methods it overrides
 * to the delegate, returning the delegate's results.
 */
package app.core;

import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.io.InterruptedIOException;

public final class ForwardingTimeout extends Timeout {
  /**
   * Public and not final, so the delegate can be replaced; forwarded calls made after that act on
   * the new Timeout.
   */
  public Timeout delegate;

  public ForwardingTimeout(Timeout delegate) {
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    this.delegate = delegate;
  }

  @Override
  public final Timeout timeout(long timeout, TimeUnit unit) {
    Intrinsics.checkNotNullParameter(unit, "unit");
    return this.delegate.timeout(timeout, unit);
  }

  @Override
  public final Timeout clearDeadline() {
    return this.delegate.clearDeadline();
  }

  @Override
  public final Timeout clearTimeout() {
    return this.delegate.clearTimeout();
  }

  @Override
  public final long deadlineNanoTime() {
    return this.delegate.deadlineNanoTime();
  }

  @Override
  public final Timeout deadlineNanoTime(long deadlineNanoTime) {
    return this.delegate.deadlineNanoTime(deadlineNanoTime);
  }

  @Override
  public final boolean hasDeadline() {
    return this.delegate.hasDeadline();
  }

  @Override
  public final void throwIfReached() throws IOException {
    this.delegate.throwIfReached();
  }

  @Override
  public final long timeoutNanos() {
    return this.delegate.timeoutNanos();
  }
}
