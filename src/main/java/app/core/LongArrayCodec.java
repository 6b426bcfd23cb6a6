/*
 * Serializes long[] values with kotlinx.serialization through PrimitiveArraySerializer, using
 * LongSerializer for the elements. Decoding fills a LongArrayBuilder created by toBuilder, one
 * element per decodeElement call. Encoding writes the first size elements in index order.
 */
package app.core;

import kotlinx.serialization.internal.PrimitiveArraySerializer;

import kotlinx.serialization.internal.LongArrayBuilder;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class LongArrayCodec extends PrimitiveArraySerializer {

    public static final LongArrayCodec INSTANCE = new LongArrayCodec();

    public LongArrayCodec() {
        super(LongSerializer.INSTANCE);
    }

    @Override
    public final Object emptyValue() {
        return new long[0];
    }

    @Override
    public final void decodeElement(CompositeDecoder compositeDecoder, int index, Object builder, boolean checkIndex) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) builder;
        Intrinsics.checkNotNullParameter(longArrayBuilder, "builder");
        // The decoded value is stored at the builder's position rather than at index, after
        // Builders.ensureCapacity runs; position then advances by one.
        long t = compositeDecoder.decodeLongElement(descriptor, index);
        Builders.ensureCapacity(longArrayBuilder);
        long[] buffer = longArrayBuilder.buffer;
        int i = longArrayBuilder.position;
        longArrayBuilder.position = i + 1;
        buffer[i] = t;
    }

    @Override
    public final int sizeOf(Object content) {
        long[] destination = (long[]) content;
        Intrinsics.checkNotNullParameter(destination, "<this>");
        return destination.length;
    }

    @Override
    public final Object toBuilder(Object content) {
        long[] destination = (long[]) content;
        Intrinsics.checkNotNullParameter(destination, "<this>");
        return new LongArrayBuilder(destination);
    }

    @Override
    public final void encodeContents(CompositeOutput compositeEncoder, Object collection, int size) {
        long[] content = (long[]) collection;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Writes indices 0 to size minus 1, so size must not exceed the array length or content[i]
        // throws.
        for (int i = 0; i < size; i++) {
            compositeEncoder.encodeLongElement(descriptor, i, content[i]);
        }
    }
}
