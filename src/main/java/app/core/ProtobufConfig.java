/*
 * Provides one shared ObjectEncoder instance. When the class loads, it registers protobuf field
 * descriptors tagged with MarkerAnnotation and using default integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtobufConfig implements ObjectEncoder {
    public static final ProtobufConfig instance = new ProtobufConfig();

    // Builds the descriptors for fields 1 to 3 with default integer encoding.
    static {
        Class<MarkerAnnotation> tagType = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Java evaluates the nested calls innermost first, so the descriptor for field 1 is built
        // before fields 2 and 3 are added, and only the outermost result is registered.
        ProtoRegistry.register(ConfigBuilder2.withProperty(tagType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public void encode(Object value, Object context) {
        // The value must be an EncodedMessage and the context an ObjectEncoderContext, or these
        // casts throw ClassCastException.
        EncodedMessage message = (EncodedMessage)value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
        throw null;
    }
}
