package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoSchemaRegistrar implements ObjectEncoder {
    public static final ProtoSchemaRegistrar INSTANCE = new ProtoSchemaRegistrar();

    static {
        // field configuration built once when the class is loaded
        final Class<MarkerAnnotation> type = MarkerAnnotation.class;
        // Runs once at class initialisation, after INSTANCE is created; fields 1 and 2 use
        // Protobuf.IntEncoding.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.withProperty(type, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodedRecord record = (EncodedRecord) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw new NullPointerException();
    }
}
