package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoderConfig implements ObjectEncoder {
    public static final ProtoEncoderConfig instance;

    static {
        // The shared instance is created first. Registration then runs once, on class load,
        // building the Internal config from params 1 and 2 with zzff.DEFAULT.
        instance = new ProtoEncoderConfig();

        Class<Internal> clazz = Internal.class;
        EncodingParams protoEncodingParams =
                new EncodingParams(1, zzff.DEFAULT);
        ProtoRegistry.register(ConfigBuilder2.of(clazz, ReflectionUtils.with(ConfigBuilder2.of(clazz, protoEncodingParams), 2, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        value = (ProtoWriter) value;
        context = (ObjectEncoderContext) context;
        throw null;
    }
}
