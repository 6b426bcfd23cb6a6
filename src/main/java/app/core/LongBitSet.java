/*
 * Tracks one bit per serial-descriptor element: the first 64 elements use bits, and any elements
 * beyond that use the extraBits array. Bits with no element behind them start set, so only real
 * elements read as clear.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.functions.Function2;

public final class LongBitSet {
    public final SerialDescriptor descriptor;
    public long bits;
    public final long[] extraBits;
    public final Function2<SerialDescriptor, Integer, Boolean> predicate;

    public LongBitSet(final SerialDescriptor descriptor, Function2<? super SerialDescriptor, ? super Integer, Boolean> predicate) {
        this.descriptor = descriptor;
        this.predicate = (Function2<SerialDescriptor, Integer, Boolean>) predicate;
        int elementsCount = descriptor.getElementsCount();
        // Bits past the last element are set in advance.
        if (elementsCount <= 64) {
            long lowBits = 0L;
            if (elementsCount != 64) {
                // Java masks long shift counts to six bits, so -1L << 64 would set every bit; 64
                // elements therefore keep 0. For 3 elements, bits 3 to 63 are set.
                lowBits = -1L << elementsCount;
            }
            this.bits = lowBits;
            this.extraBits = EMPTY_LONGS;
        } else {
            this.bits = 0L;
            // Elements 0 to 63 live in bits, so the array covers the rest. For 100 elements, (99
            // >>> 6) = 1 word holds elements 64 to 127.
            long[] words = new long[elementsCount - 1 >>> 6];
            if ((elementsCount & 63) != 0) {
                // The shift count is taken mod 64, so for 100 elements bits 36 to 63 of the last
                // word, elements 100 to 127, are set. A count that is a multiple of 64 needs no
                // mask.
                words[words.length - 1] = -1L << elementsCount;
            }
            this.extraBits = words;
        }
    }

    @Deprecated
    public static final long[] EMPTY_LONGS = new long[0];
}
