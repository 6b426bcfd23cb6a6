/*
 * Captures System.nanoTime once, at class initialization, as a fixed process-wide start point.
 */
package app.core;

public final class ProcessClock implements Clock2 {
    public static final int zero = 0;
    public static final long startNanos = System.nanoTime();
}
