/*
 * Closed range of longs from first to last with step 1, built on LongProgression. Any range whose
 * first is greater than its last is empty. All empty ranges are equal to each other and hash to
 * -1.
 */
package app.core;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.LongProgression;

public final class LongRange extends LongProgression implements ClosedRange {
    static {
        new LongRange(1L, 0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // When both ranges are empty they are equal whatever their bounds, so 5..1 equals
            // 9..0. Otherwise the bounds are compared.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange longRange = (LongRange) obj;
                if (getFirst() != longRange.getFirst() || getLast() != longRange.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return Long.valueOf(getLast());
    }

    @Override
    public final Comparable getStart() {
        return Long.valueOf(getFirst());
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long start = getFirst();
        long end = getLast();
        // Example: 1..2 gives 2 + 31*1 = 33.
        return (int) ((end ^ (end >>> 32)) + (31 * (start ^ (start >>> 32))));
    }

    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    public final boolean contains(long value) {
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public final boolean contains(Comparable value) {
        // A non-Long argument throws ClassCastException at the cast.
        return contains(((Long) value).longValue());
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }
}
