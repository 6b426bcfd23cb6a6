/*
 * Singleton Firebase ObjectEncoder whose static block registers one descriptor with ProtoRegistry
 * when the class loads.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class SchemaRegistrar2 implements ObjectEncoder {
    public static final SchemaRegistrar2 INSTANCE = new SchemaRegistrar2();

    static {
        // Built inside out: EncodingParams for 1 with default int encoding is wrapped with
        // MarkerAnnotation, turned into message info with 2, wrapped again, given 3, wrapped a
        // third time, and the result registered.
        Class<MarkerAnnotation> firstType = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondType = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdType = MarkerAnnotation.class;
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(thirdType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstType, new EncodingParams(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
    }

    @Override
    public final void encode(Object value, Object target) {
        ProtoMessage message = (ProtoMessage) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
