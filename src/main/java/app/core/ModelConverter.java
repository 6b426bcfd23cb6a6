/*
 * An ObjectEncoder singleton for VisionEvent. Its static block registers field tags 1 through 5,
 * each with the default int encoding, through nested builder calls keyed by MarkerAnnotation.
 * encode casts its two arguments to the event and the encoder context.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ModelConverter implements ObjectEncoder {
    public static final ModelConverter INSTANCE = new ModelConverter();

    static {
        // The calls nest innermost first: the innermost EncodingParams carries tag 1, and each
        // enclosing call adds 2, 3, 4 and 5 in turn, each with default int encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)), 4, Protobuf.IntEncoding.DEFAULT)), 5, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        VisionEvent visionEvent = (VisionEvent) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
