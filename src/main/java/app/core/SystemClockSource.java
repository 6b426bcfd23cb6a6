/*
 * Clock3 backed by the system wall clock, in milliseconds since the epoch.
 */
package app.core;

public final class SystemClockSource implements Clock3 {
  @Override
  public final long now() {
    return System.currentTimeMillis();
  }
}
