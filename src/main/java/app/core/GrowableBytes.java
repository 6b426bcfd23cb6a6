/*
 * Collects bytes in an array that grows as needed and builds an ImmutableBytes from the first size
 * bytes.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class GrowableBytes extends Builders {
    public byte[] buffer;
    public int size;

    public GrowableBytes(byte[] sourceBuffer) {
        buffer = sourceBuffer;
        size = sourceBuffer.length;
        // Only the first size bytes are live. Padding a short array up to 10 bytes does not change
        // what build returns.
        ensureCapacity(10);
    }

    @Override
    public Object build() {
        byte[] copy = Arrays.copyOf(buffer, size);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return new ImmutableBytes(copy);
    }

    @Override
    public void ensureCapacity(int minCapacity) {
        if (buffer.length < minCapacity) {
            // Grow to at least twice the current length.
            int newSize = buffer.length * 2;
            if (minCapacity < newSize) {
                minCapacity = newSize;
            }
            byte[] copy = Arrays.copyOf(buffer, minCapacity);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            buffer = copy;
        }
    }

    @Override
    public int getSize() {
        return size;
    }

}
