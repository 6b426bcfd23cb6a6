/*
 * Holds a boolean array plus a count of used slots, grows the array when asked and hands out
 * copies cut to that count. The constructor treats the whole given array as data, so size starts
 * at its length.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class BooleanArrayBuilder extends Builders<boolean[]> {
    public boolean[] buffer;
    public int size;

    public BooleanArrayBuilder(boolean[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // Makes room for at least 10 elements; e.g. a 3-element start array grows to length 10
        // while size stays 3.
        ensureCapacity(10);
    }

    @Override // app.core.Builders
    public final boolean[] build() {
        boolean[] copy = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    @Override // app.core.Builders
    public final void ensureCapacity(int minCapacity) {
        boolean[] current = this.buffer;
        if (current.length < minCapacity) {
            // Growth doubles the length unless the request is larger: length 8 and request 10 give
            // 16, length 3 and request 10 give 10.
            int length = current.length * 2;
            if (minCapacity < length) {
                minCapacity = length;
            }
            boolean[] copyOf = Arrays.copyOf(current, minCapacity);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override // app.core.Builders
    public final int getSize() {
        return this.size;
    }
}
