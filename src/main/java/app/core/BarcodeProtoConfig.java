/*
 * When the class loads, it builds a chain of four property entries numbered 1 to 4, each with
 * default int encoding, and registers the result with ProtoRegistry. It exposes one shared
 * ObjectEncoder instance whose encode method takes BarcodeProtoMessage values and an
 * ObjectEncoderContext.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeProtoConfig implements ObjectEncoder {
    public static final BarcodeProtoConfig INSTANCE = new BarcodeProtoConfig();

    static {
        Class<MarkerAnnotation> fieldType1 = MarkerAnnotation.class;
        Class<MarkerAnnotation> fieldType2 = MarkerAnnotation.class;
        Class<MarkerAnnotation> fieldType3 = MarkerAnnotation.class;
        Class<MarkerAnnotation> fieldType4 = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Each createMessageInfo call wraps the result of the one inside it. Entry 1 is built
        // innermost, and entry 4 is applied last before registering.
        ProtoRegistry.register(ConfigBuilder2.withProperty(fieldType4, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(fieldType3, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(fieldType2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(fieldType1, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        BarcodeProtoMessage message = (BarcodeProtoMessage) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
