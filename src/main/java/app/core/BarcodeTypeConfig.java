package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Registers the field layout for BarcodeTypeMessage under tags 1 and 2.
 */
public final class BarcodeTypeConfig implements ProtoObjectEncoder {
    public static final BarcodeTypeConfig INSTANCE = new BarcodeTypeConfig();

    static {
        Class<ProtoFieldAnnotation> fieldType1 = ProtoFieldAnnotation.class;
        Class<ProtoFieldAnnotation> fieldType2 = ProtoFieldAnnotation.class;
        zzff encoding = zzff.DEFAULT;
        // Tag 1 is built first and then wrapped with tag 2; both use the default encoding.
        ProtoRegistry.register(ConfigBuilder2.build(fieldType2, ReflectionUtils.createMessageInfo(ConfigBuilder2.build(fieldType1, new EncodingParams(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        BarcodeTypeMessage message = (BarcodeTypeMessage) value;
        DataEncoder encoderContext = (DataEncoder) context;
        throw null;
    }
}
