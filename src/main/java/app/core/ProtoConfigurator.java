/*
 * Describes nested protobuf properties in a static block and registers them with ProtoRegistry,
 * and offers one shared ObjectEncoder instance for ProtoMessage values. Registration runs once
 * when the class is initialized, which completes before any other class can read INSTANCE.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoConfigurator implements ObjectEncoder {
    /**
     * Static field initializers and static blocks run in source order, so this instance exists
     * before registration runs. Other classes still see the field only after the whole
     * initialization has finished.
     */
    public static final ProtoConfigurator INSTANCE = new ProtoConfigurator();

    static {
        // All ten tag types are the same MarkerAnnotation class, so only the numeric tag passed
        // alongside each one tells the levels apart.
        Class<MarkerAnnotation> tag1Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag2Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag3Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag4Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag5Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag6Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag7Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag8Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag9Type = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag10Type = MarkerAnnotation.class;
        // Every level is given DEFAULT integer encoding rather than the signed or fixed variant.
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        // Nests the descriptions with tag 1 innermost and tag 10 outermost. Tag 1 comes from
        // EncodingParams(1, ...), and each createComponent call supplies the next tag number, 2 up
        // to 10.
        ProtoRegistry.register(ConfigBuilder2.withProperty(tag10Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag9Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag8Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag7Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag6Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag5Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag4Type,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag3Type, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag2Type, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tag1Type, new EncodingParams(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5,
                defaultEncoding)), 6, defaultEncoding)), 7, defaultEncoding)), 8, defaultEncoding)), 9, defaultEncoding)), 10, defaultEncoding)));
    }

    @Override // app.core.ObjectEncoder
    public final void encode(Object value, Object target) {
        ProtoMessage protoMessage = (ProtoMessage) value;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) target;
        throw null;
    }
}
