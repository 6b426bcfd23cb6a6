package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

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
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        PropertyMap.of(ConfigBuilder2.withProperty(tag12Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag11Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag10Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag9Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag8Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag7Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag6Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag5Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag4Class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag3Class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag2Class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag1Class, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)),
                5, encoding)), 6, encoding)), 7, encoding)), 8, encoding)), 9, encoding)), 10, encoding)), 11, encoding)), 12, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Internal internal = (Internal) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
