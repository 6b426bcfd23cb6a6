/*
 * Provides a shared ObjectEncoder instance for Model values. On first class load it registers an
 * encoding configuration, built from nested MarkerAnnotation properties, with ProtoRegistry.
 * encode only casts its arguments and writes nothing to the encoder context.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ModelEncoderConfig2 implements ObjectEncoder {
    /**
     * Touching this field initializes the class, which also runs the registration block below
     * once.
     */
    public static final ModelEncoderConfig2 instance = new ModelEncoderConfig2();

    @Override
    public final void encode(Object obj, Object obj2) {
        // Arguments of other types fail these casts with a ClassCastException before the throw is
        // reached.
        Model model = (Model) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Runs once at class load; the nesting pairs field numbers 1, 2, 3 and 4 with
        // Protobuf.IntEncoding.DEFAULT, innermost first.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)), 4, Protobuf.IntEncoding.DEFAULT)));
    }
}
