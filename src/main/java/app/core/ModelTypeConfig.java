/*
 * A singleton ObjectEncoder for EncodedModel values. Its static initializer registers descriptors,
 * through ProtoRegistry, for three protobuf tags that share one integer encoding. encode casts its
 * arguments to EncodedModel and ObjectEncoderContext, so arguments of any other type throw
 * ClassCastException.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

final public class ModelTypeConfig
        implements ObjectEncoder {
    /**
     * Shared instance; the class keeps no fields of its own.
     */
    public static final ModelTypeConfig INSTANCE = new ModelTypeConfig();

    // Builds the descriptors of the three tagged fields; the result is not kept.
    static {
        // All three tagged fields use MarkerAnnotation as their annotation class.
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdField = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Tags 1, 2 and 3 are nested innermost first, and all use Protobuf.IntEncoding.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.withProperty(thirdField, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondField, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstField, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedModel model = (EncodedModel) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
