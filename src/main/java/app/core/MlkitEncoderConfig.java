/*
 * Singleton ObjectEncoder for ML Kit common events. Loading the class runs a static block that
 * registers three nested levels of message info with ProtoRegistry, each with default int
 * encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * ML Kit Vision Common 的对象编码器；编码方法本身不可用，调用即抛出异常。
 */
public final class MlkitEncoderConfig implements ObjectEncoder {

    public static final MlkitEncoderConfig INSTANCE = new MlkitEncoderConfig();

    // 按序号 1、2、3 构建字段的注解属性
    static {
        Class<MarkerAnnotation> firstType = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondType = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdType = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Nesting runs outward from field 1. Params for field 1 become a property, message info
        // adds field 2, and that becomes a property. Message info then adds field 3, and the
        // outermost property is registered once per class load.
        ProtoRegistry.register(ConfigBuilder2.withProperty(thirdType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstType, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object value, Object target) {
        MlkitCommonEvent event = (MlkitCommonEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
