package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoderConfig2 implements ObjectEncoder {
    /**
     * There is a single shared instance, and the encoder has no fields.
     */
    public static final ProtoEncoderConfig2 INSTANCE = new ProtoEncoderConfig2();

    static {
        zzff zzffVar = zzff.DEFAULT;
        // Registers FieldAnnotation entries with tags 1, 2 and 3, each with zzff.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.of(FieldAnnotation.class, ReflectionUtils.withTag(ConfigBuilder2.of(FieldAnnotation.class, ReflectionUtils.withTag(ConfigBuilder2.of(FieldAnnotation.class, new EncodingParams(1, zzffVar)), 2, zzffVar)), 3, zzffVar)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Internal internal = (Internal) obj;
        DataEncoder encoder = (DataEncoder) obj2;
        // always fails; nothing is encoded here
        throw null;
    }
}
