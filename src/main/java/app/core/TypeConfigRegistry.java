/*
 * Firebase ObjectEncoder singleton for Marker2 values. Its static initializer hands a chain of
 * five field settings to ProtoRegistry.register once, the first time the class is initialised.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class TypeConfigRegistry implements ObjectEncoder {
    /**
     * Reading this field, or any other static member, triggers the registration below.
     */
    public static final TypeConfigRegistry instance = new TypeConfigRegistry();

    static {
        // Registrations nest inside out. MarkerAnnotation with tag 1 goes in first, then tags 2 through 5,
        // all in DEFAULT mode; finalizeRegistry sees the result of the fifth.
        Class<MarkerAnnotation> tagType1 = MarkerAnnotation.class;
        Class<MarkerAnnotation> tagType2 = MarkerAnnotation.class;
        Class<MarkerAnnotation> tagType3 = MarkerAnnotation.class;
        Class<MarkerAnnotation> tagType4 = MarkerAnnotation.class;
        Class<MarkerAnnotation> tagType5 = MarkerAnnotation.class;
        // DEFAULT is plain varint encoding for integer fields, as opposed to the SIGNED zigzag and
        // FIXED forms.
        Protobuf.IntEncoding defaultMode = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(tagType5, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType4, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType3, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType1, new EncodingParams(1, defaultMode)), 2, defaultMode)), 3, defaultMode)), 4, defaultMode)), 5, defaultMode)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Because of these casts, any other value or context type fails with ClassCastException.
        Marker2 marker = (Marker2) value;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) context;
        throw null;
    }
}
