/*
 * Firebase ObjectEncoder singleton for NestedRecord values. Loading the class runs the static
 * block, which registers a three-field protobuf descriptor with ProtoRegistry.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class NestedEncoder implements ObjectEncoder {
    /**
     * Shared instance; the class has no per-instance state.
     */
    public static final NestedEncoder instance = new NestedEncoder();

    @Override
    public final void encode(Object value, Object context) {
        // The casts expect a NestedRecord and an ObjectEncoderContext; other types fail with
        // ClassCastException.
        NestedRecord record = (NestedRecord) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // All three locals name the same annotation class; only the tag passed with each, 1, 2 or
        // 3, distinguishes the fields.
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdField = MarkerAnnotation.class;
        Protobuf.IntEncoding option = Protobuf.IntEncoding.DEFAULT;
        // Registers tags 1, 2 and 3 on MarkerAnnotation with Protobuf.IntEncoding.DEFAULT. Tag 1 is nested
        // innermost and tag 3 outermost, and this runs once at class load.
        ProtoRegistry.register(ConfigBuilder2.withProperty(thirdField, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondField,
               ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstField, new EncodingParams(1, option)), 2, option)), 3, option)));
    }
}
