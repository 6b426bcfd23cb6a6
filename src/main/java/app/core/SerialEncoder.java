/*
 * Contract for a format writer. It offers primitive, enum, null and inline writes, plus
 * beginStructure and beginCollection, which return a CompositeOutput for multi-element values.
 * Defaults.encodeNullableSerializableValue decides how a null is written. A serializer whose
 * descriptor is nullable receives the value directly, null included. Otherwise the encoder writes
 * encodeNull for null, or encodeNotNullMark followed by the value.
 */
package app.core;

import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.modules.SerializersModule;

import kotlin.jvm.internal.Intrinsics;

public interface SerialEncoder {

    public final class Defaults {
        public static void encodeNullableSerializableValue(SerialEncoder encoder, KSerializer serializer, Object value) {
            Intrinsics.checkNotNullParameter(serializer, "serializer");
            if (!serializer.getDescriptor().isNullable()) {
                SerialEncoder serialEncoder = encoder;
                if (value == null) {
                    serialEncoder.encodeNull();
                } else {
                    serialEncoder.encodeNotNullMark();
                    serialEncoder.encodeSerializableValue(serializer, value);
                }
            } else {
                encoder.encodeSerializableValue(serializer, value);
            }
        }
    }

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeChar(char value);

    void encodeDouble(double value);

    /**
     * index is the constant's position among the descriptor's elements.
     */
    void encodeEnum(TypeDescriptor typeDescriptor, int index);

    void encodeFloat(float value);

    /**
     * Returns the encoder that writes the inline value's underlying content.
     */
    SerialEncoder encodeInline(TypeDescriptor typeDescriptor);

    void encodeInt(int value);

    void encodeNull();

    void encodeLong(long value);

    void encodeNotNullMark();

    void encodeShort(short value);

    <T> void encodeSerializableValue(SerializationStrategy<? super T> serializer, T value);

    void encodeString(String value);

    CompositeOutput beginCollection(TypeDescriptor typeDescriptor);

    CompositeOutput beginStructure(TypeDescriptor typeDescriptor);

    SerializersModule getSerializersModule();
}
