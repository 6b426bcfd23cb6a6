/*
 * Helpers that build list and nullable serializers from an element serializer.
 */
package app.core;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.NullableSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class SerializersKt {
    /**
     * Wraps the element serializer in a new ArrayListSerializer on every call.
     */
    public static final ArrayListSerializer listSerializer(KSerializer elementSerializer) {
        Intrinsics.checkNotNullParameter(elementSerializer, "elementSerializer");
        return new ArrayListSerializer(elementSerializer);
    }

    /**
     * Returns the given serializer unchanged when its descriptor already reports nullable, so it
     * is never wrapped twice; otherwise it wraps it in a NullableSerializer.
     */
    public static final <T> KSerializer<T> nullableSerializer(KSerializer<T> serializer) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        return serializer.getDescriptor().isNullable() ? serializer : new NullableSerializer<>(serializer);
    }
}
