package app.core;

import kotlin.ranges.LongProgression;

public final class LongRange extends LongProgression implements ClosedBounds {
    static {
        new LongRange(1L, 0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // All empty ranges are equal whatever their bounds, for example 5..1 equals 1..0.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange longRange = (LongRange) obj;
                if (this.first != longRange.first || this.last != longRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return Long.valueOf(this.last);
    }

    @Override
    public final Comparable getStart() {
        return Long.valueOf(this.first);
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, which keeps hashCode consistent with equals.
            return -1;
        }
        long start = this.first;
        long end = this.last;
        return (int) ((end ^ (end >>> 32)) + (31 * (start ^ (start >>> 32))));
    }

    public final boolean isEmpty() {
        // Empty when first exceeds last. contains then returns false for every value.
        return this.first > this.last;
    }

    public final boolean contains(long value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }
}
