/*
 * Immutable pair of long values; the constructor takes start first, then end.
 */
package app.core;

public final class LongPair {
    public final long end;
    public final long start;

    public LongPair(long j, long j2) {
        this.start = j;
        this.end = j2;
    }
}
