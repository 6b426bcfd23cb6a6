package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Registers the field layout for BarcodeProtoMessage under tags 1 to 4.
 */
public final class BarcodeProtoConfig implements ProtoObjectEncoder {
    public static final BarcodeProtoConfig INSTANCE = new BarcodeProtoConfig();

    static {
        Class<ProtoFieldAnnotation> fieldType1 = ProtoFieldAnnotation.class;
        Class<ProtoFieldAnnotation> fieldType2 = ProtoFieldAnnotation.class;
        Class<ProtoFieldAnnotation> fieldType3 = ProtoFieldAnnotation.class;
        Class<ProtoFieldAnnotation> fieldType4 = ProtoFieldAnnotation.class;
        zzff encoding = zzff.DEFAULT;
        // The calls nest from the inside out: tag 1 is built first, then wrapped with tags 2, 3
        // and 4, all using the default encoding.
        ProtoRegistry.register(ConfigBuilder2.build(fieldType4, ReflectionUtils.createMessageInfo(ConfigBuilder2.build(fieldType3, ReflectionUtils.createMessageInfo(ConfigBuilder2.build(fieldType2, ReflectionUtils.createMessageInfo(ConfigBuilder2.build(fieldType1, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        BarcodeProtoMessage message = (BarcodeProtoMessage) value;
        DataEncoder encoderContext = (DataEncoder) context;
        throw null;
    }
}
