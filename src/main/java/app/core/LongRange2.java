/*
 * Represents an inclusive range of longs that starts at start and moves with step 1. Iteration
 * goes through Kotlin's LongProgressionIterator, and the constructor fixes endInclusive.
 */
package app.core;

import kotlin.ranges.LongProgressionIterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public class LongRange2 implements Iterable<Long>, KMappedMarker {
    public final long endInclusive;
    public final long start;
    public final long step;

    public LongRange2(long start, long end) {
        this.start = start;
        this.step = 1L;
        // align the end to the last value reachable with the step
        if (start < end) {
            // With a step of 1 every remainder here is 0, so diff is 0 and the end stays as given;
            // for example, (3, 7) iterates 3, 4, 5, 6, 7.
            long endMod = end % 1;
            if (endMod < 0) {
                endMod += 1;
            }
            long startMod = start % 1;
            if (startMod < 0) {
                startMod += 1;
            }
            long diff = (endMod - startMod) % 1;
            if (diff < 0) {
                diff += 1;
            }
            end -= diff;
        }
        this.endInclusive = end;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator, so the range can be walked more than once; when
        // start is greater than endInclusive it yields nothing.
        return new LongProgressionIterator(this.start, this.endInclusive, this.step);
    }
}
