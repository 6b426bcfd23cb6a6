/*
 * Serializes boolean arrays by plugging the boolean element serializer into the library's
 * primitive array serializer. Decoding appends each element to a BooleanArrayBuilder in the order
 * elements arrive. Encoding writes the first count elements by index. size and empty report the
 * length and the zero-length result that this scheme works with.
 */
package app.core;

import kotlinx.serialization.internal.PrimitiveArraySerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanArraySerializer extends PrimitiveArraySerializer {

    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    public BooleanArraySerializer() {
        super(BooleanSerializer.INSTANCE);
    }

    @Override
    public final Object toBuilder(Object object) {
        boolean[] array = (boolean[]) object;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new BooleanArrayBuilder(array);
    }

    @Override
    public final Object empty() {
        return new boolean[0];
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object object, boolean checkIndex) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) object;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Elements are appended in arrival order; index only tells the decoder which element to
        // read, and it is not used as the buffer position.
        boolean value = decoder.decodeBooleanElement(descriptor, index);
        // Growing first keeps the write at buffer[size] inside the buffer; size then moves past
        // the new value, so two reads leave size at 2.
        PrimitiveArrayBuilder.ensureCapacity(builder);
        builder.buffer[builder.size] = value;
        builder.size += 1;
    }

    @Override
    public final void writeContent(CompositeOutput encoder, Object object, int count) {
        boolean[] content = (boolean[]) object;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // count can be below the array length, and elements from count onward are not written. For
        // an array of 4 with count 2, only indices 0 and 1 are encoded.
        for (int index = 0; index < count; index++) {
            encoder.encodeBooleanElement(descriptor, index, content[index]);
        }
    }

    @Override
    public final int size(Object obj) {
        boolean[] array = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }
}
