/*
 * Immutable start and end times in milliseconds; start need not precede end.
 */
package app.core;

public final class TimeRange {
    public final long endMillis;
    public final long startMillis;

    public TimeRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
