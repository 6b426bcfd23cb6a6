package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoderRegistry implements ObjectEncoder {
    public static final ProtoEncoderRegistry INSTANCE = new ProtoEncoderRegistry();

    static {
        Class<EncodedField> tag1Class = EncodedField.class;
        Class<EncodedField> tag2Class = EncodedField.class;
        Class<EncodedField> tag3Class = EncodedField.class;
        Class<EncodedField> tag4Class = EncodedField.class;
        Class<EncodedField> tag5Class = EncodedField.class;
        Class<EncodedField> tag6Class = EncodedField.class;
        Class<EncodedField> tag7Class = EncodedField.class;
        Class<EncodedField> tag8Class = EncodedField.class;
        Class<EncodedField> tag9Class = EncodedField.class;
        Class<EncodedField> tag10Class = EncodedField.class;
        Class<EncodedField> tag11Class = EncodedField.class;
        Class<EncodedField> tag12Class = EncodedField.class;
        zzff encoding = zzff.DEFAULT;
        PropertyMap.of(FieldProperties.with(tag12Class,
                TagBuilder.next(FieldProperties.with(tag11Class,
                TagBuilder.next(FieldProperties.with(tag10Class,
                TagBuilder.next(FieldProperties.with(tag9Class,
                TagBuilder.next(FieldProperties.with(tag8Class,
                TagBuilder.next(FieldProperties.with(tag7Class,
                TagBuilder.next(FieldProperties.with(tag6Class,
                TagBuilder.next(FieldProperties.with(tag5Class,
                TagBuilder.next(FieldProperties.with(tag4Class,
                TagBuilder.next(FieldProperties.with(tag3Class, TagBuilder.next(FieldProperties.with(tag2Class, TagBuilder.next(FieldProperties.with(tag1Class, new ProtobufTag(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)),
                5, encoding)), 6, encoding)), 7, encoding)), 8, encoding)), 9, encoding)), 10, encoding)), 11, encoding)), 12, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Internal internal = (Internal) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
