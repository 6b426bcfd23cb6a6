/*
 * Firebase ObjectEncoder singleton for FieldRecord values. Loading the class runs the static
 * block, which registers a descriptor of six protobuf fields with ProtoRegistry before the
 * instance can be used.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class FieldEncoder implements ObjectEncoder {
    /**
     * Shared instance; the class has no per-instance state.
     */
    public static final FieldEncoder instance = new FieldEncoder();

    @Override
    public final void encode(Object value, Object context) {
        // The casts expect a FieldRecord and an ObjectEncoderContext; any other argument types
        // fail with ClassCastException.
        FieldRecord record = (FieldRecord) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // All six locals hold the same annotation class; only the tag number passed with each one
        // tells the fields apart.
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdField = MarkerAnnotation.class;
        Class<MarkerAnnotation> fourthField = MarkerAnnotation.class;
        Class<MarkerAnnotation> fifthField = MarkerAnnotation.class;
        Class<MarkerAnnotation> sixthField = MarkerAnnotation.class;
        Protobuf.IntEncoding option = Protobuf.IntEncoding.DEFAULT;
        // Registers tags 1 through 6 on MarkerAnnotation with Protobuf.IntEncoding.DEFAULT. Each builder wraps the
        // previous one, so tag 1 is innermost and tag 6 outermost. This runs once at class load.
        ProtoRegistry.register(ConfigBuilder2.withProperty(sixthField,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(fifthField,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(fourthField,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(thirdField,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondField,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstField, new EncodingParams(1, option)), 2, option)), 3, option)), 4, option)), 5, option)), 6, option)));
    }
}
