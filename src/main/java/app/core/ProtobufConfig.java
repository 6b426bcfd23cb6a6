package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Use the shared instance. The descriptors built at class load are not stored.
 */
public final class ProtobufConfig implements ValueEncoder {
    public static final ProtobufConfig instance = new ProtobufConfig();

    // Builds the descriptors for fields 1 to 3 with default integer encoding.
    static {
        Class<ProtoTag> tagType = ProtoTag.class;
        zzff encoding = zzff.DEFAULT;
        FieldDescriptors.create(PropertyMaps.of(tagType, ProtoTags.chain(PropertyMaps.of(tagType, ProtoTags.chain(PropertyMaps.of(tagType, new ProtoTagValue(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public void encode(Object value, Object context) {
        EncodedMessage message = (EncodedMessage)value;
        EncoderContext encoderContext = (EncoderContext)context;
        throw null;
    }
}
