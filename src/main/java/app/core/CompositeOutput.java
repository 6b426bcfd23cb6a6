/*
 * Declares how a structured value is written element by element: each call names its element by a
 * position index together with a descriptor, and endStructure closes the structure. Byte, char,
 * short and inline elements take a PrimitiveArrayType while the rest take a TypeDescriptor.
 * encodeIntElement and encodeStringElement put the index and value before the descriptor, so
 * arguments must follow each method's own order.
 */
package app.core;

import kotlinx.serialization.KSerializer;

public interface CompositeOutput {
    void encodeBooleanElement(TypeDescriptor descriptor, int index, boolean value);

    void encodeByteElement(PrimitiveArrayType descriptor, int index, byte value);

    void encodeCharElement(PrimitiveArrayType descriptor, int index, char value);

    void encodeDoubleElement(TypeDescriptor descriptor, int index, double value);

    void encodeFloatElement(TypeDescriptor descriptor, int index, float value);

    SerialEncoder encodeInlineElement(PrimitiveArrayType descriptor, int index);

    void encodeIntElement(int index, int value, TypeDescriptor descriptor);

    void encodeLongElement(TypeDescriptor descriptor, int index, long value);

    <T> void encodeNullableSerializableElement(TypeDescriptor descriptor, int index, Serializer<? super T> serializer, T value);

    void encodeSerializableElement(TypeDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeShortElement(PrimitiveArrayType descriptor, int index, short value);

    void encodeStringElement(int index, String value, TypeDescriptor descriptor);

    void endStructure(TypeDescriptor descriptor);

    boolean shouldEncodeElementDefault(TypeDescriptor descriptor);
}
