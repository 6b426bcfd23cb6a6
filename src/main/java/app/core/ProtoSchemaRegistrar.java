package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoSchemaRegistrar implements ValueEncoder {
    public static final ProtoSchemaRegistrar INSTANCE = new ProtoSchemaRegistrar();

    static {
        // field configuration built once when the class is loaded
        final Class<ProtoFieldTag> type = ProtoFieldTag.class;
        // Runs once at class initialisation, after INSTANCE is created; fields 1 and 2 use
        // zzff.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.withEntry(type, ReflectionUtils.createMessageInfo(ConfigBuilder2.withEntry(ProtoFieldTag.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodedRecord record = (EncodedRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw new NullPointerException();
    }
}
