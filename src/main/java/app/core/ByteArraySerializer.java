/*
 * kotlinx.serialization array serializer for byte[], with ByteSerializer as the element serializer
 * and ByteArrayBuilder as the mutable builder. toBuilder wraps an existing array, readElement
 * appends one decoded byte to the builder per call, and writeContent writes bytes one element at a
 * time.
 */
package app.core;

import kotlinx.serialization.internal.PrimitiveArraySerializer;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArraySerializer extends PrimitiveArraySerializer {
    public static final ByteArraySerializer instance = new ByteArraySerializer();

    @Override
    public final int collectionSize(Object object) {
        byte[] array = (byte[])object;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object object, boolean checkIndex) {
        ByteArrayBuilder builder = (ByteArrayBuilder)object;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The index argument goes only to the decoder; the byte is stored at builder.position, not
        // at index. ensureCapacity is called before the store, and position then advances by one.
        byte value = decoder.decodeByteElement(descriptor, index);
        Builders.ensureCapacity(builder);
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object object) {
        byte[] array = (byte[])object;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new ByteArrayBuilder(array);
    }

    @Override
    public final void writeContent(CompositeOutput encoder, Object object, int size) {
        byte[] content = (byte[])object;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size bytes are written, at element indices 0 to size - 1; a size above
        // content.length raises ArrayIndexOutOfBoundsException.
        for(int i = 0; i < size; ++i) {
            encoder.encodeByteElement(descriptor, i, content[i]);
        }
    }

    public ByteArraySerializer() {
        super(ByteSerializer.instance);
    }

    @Override
    public final Object emptyArray() {
        return new byte[0];
    }
}
