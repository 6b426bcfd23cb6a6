/*
 * Firebase ObjectEncoder exposed as one shared instance. Its static initializer registers a nested
 * field description when the class loads.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ModelEncoderConfig3 implements ObjectEncoder {
    public static final ModelEncoderConfig3 instance = new ModelEncoderConfig3();

    static {
        Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;
        // The description is built inside out. EncodingParams(1, DEFAULT) is wrapped by
        // withProperty and then by createMessageInfo with field 2, and the same pair repeats for
        // fields 3 and 4, each step using MarkerAnnotation and default int encoding.
        // ProtoRegistry.register receives the outermost result.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                        ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                                        new EncodingParams(1, intEncoding)), 2, intEncoding)), 3, intEncoding)), 4, intEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedModel model = (EncodedModel) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
