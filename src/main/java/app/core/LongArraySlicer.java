/*
 * Slices a long array by an inclusive index range into a List<Long> view backed by a copied
 * subarray.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.EmptyList;

public final class LongArraySlicer extends EmptySerializers {
    public static final List slice(long[] array, IndexRange indexRange) {
        Intrinsics.checkNotNullParameter(array, "$this$slice");
        Intrinsics.checkNotNullParameter(indexRange, "indices");
        if (indexRange.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        // The range's last index is inclusive, so the copy ends at last+1. For example, 2..4
        // copies indices 2, 3 and 4. An empty range returns the shared EmptyList without copying.
        return new LongArrayAsList(ByteUtils.copyOfRange(array, indexRange.getStart(), Integer.valueOf(indexRange.last).intValue() + 1));
    }
}
