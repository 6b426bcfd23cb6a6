/*
 * Singleton ObjectEncoder whose static initializer builds one nested descriptor from twelve
 * numbered steps and hands it to ProtoRegistry.register once, during class initialization. Every
 * step uses the same MarkerAnnotation class and the DEFAULT integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoderRegistry implements ObjectEncoder {
    public static final ProtoEncoderRegistry INSTANCE = new ProtoEncoderRegistry();

    static {
        // The twelve Class locals all hold MarkerAnnotation.class; each is paired with the step
        // number in its name.
        Class<MarkerAnnotation> tag1Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag2Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag3Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag4Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag5Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag6Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag7Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag8Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag9Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag10Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag11Class = MarkerAnnotation.class;
        Class<MarkerAnnotation> tag12Class = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Built inside out. Step 1 wraps EncodingParams(1). Each step k from 2 to 12 passes the
        // previous result with k to createMessageInfo, then withProperty wraps it for tagk, and
        // the outermost result is registered.
        ProtoRegistry.register(ConfigBuilder2.withProperty(tag12Class,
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
