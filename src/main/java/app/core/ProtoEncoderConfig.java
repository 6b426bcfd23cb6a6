package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoderConfig implements ObjectEncoder {
    public static final ProtoEncoderConfig instance;

    static {
        // The shared instance is created first. Registration then runs once, on class load,
        // building the Internal config from params 1 and 2 with Protobuf.IntEncoding.DEFAULT.
        instance = new ProtoEncoderConfig();

        Class<Internal> clazz = Internal.class;
        EncodingParams protoEncodingParams =
                new EncodingParams(1, Protobuf.IntEncoding.DEFAULT);
        ProtoRegistry.register(ConfigBuilder2.withProperty(clazz, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(clazz, protoEncodingParams), 2, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        value = (ProtoWriter) value;
        context = (ObjectEncoderContext) context;
        throw null;
    }
}
