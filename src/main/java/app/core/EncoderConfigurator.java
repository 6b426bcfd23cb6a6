/*
 * Singleton Firebase ObjectEncoder for EventPayload values. Its static initializer builds a nested
 * chain of field descriptors, each using the default integer encoding, and registers the outermost
 * one with ProtoRegistry when the class loads.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EncoderConfigurator implements ObjectEncoder {
    public static final EncoderConfigurator INSTANCE = new EncoderConfigurator();

    static {
        Class<MarkerAnnotation> firstTag = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondTag = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdTag = MarkerAnnotation.class;
        Class<MarkerAnnotation> fourthTag = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // The chain is built inside out: the innermost withProperty gets EncodingParams with 1,
        // and each enclosing createMessageInfo/withProperty layer wraps the previous one with the
        // next number, so 4 ends up outermost.
        ProtoRegistry.register(ConfigBuilder2.withProperty(fourthTag,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(thirdTag, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondTag, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstTag, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventPayload payload = (EventPayload) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
