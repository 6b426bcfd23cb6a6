/*
 * Singleton ObjectEncoder whose static initializer registers nested message info with
 * ProtoRegistry once, when the class is loaded. The registered info uses MarkerAnnotation
 * properties for fields 1 and 2, with default int encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class MlkitAnnotationEncoderConfig implements ObjectEncoder {
    public static final MlkitAnnotationEncoderConfig INSTANCE = new MlkitAnnotationEncoderConfig();

    // 按序号 1、2 构建字段的注解属性
    static {
        Class<MarkerAnnotation> firstType = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondType = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Built inside out. The field-1 params become a property, that is folded into message info
        // for field 2, the result is wrapped as a property again, and then it is registered.
        ProtoRegistry.register(ConfigBuilder2.withProperty(secondType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstType, new EncodingParams(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object value, Object target) {
        MlkitAnnotationEvent event = (MlkitAnnotationEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
