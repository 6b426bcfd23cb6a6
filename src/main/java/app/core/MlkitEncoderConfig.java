package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * ML Kit Vision Common 的对象编码器；编码方法本身不可用，调用即抛出异常。
 */
public final class MlkitEncoderConfig implements ObjectEncoder {

    public static final MlkitEncoderConfig INSTANCE = new MlkitEncoderConfig();

    // 按序号 1、2、3 构建字段的注解属性
    static {
        Class<ProtoTag> firstType = ProtoTag.class;
        Class<ProtoTag> secondType = ProtoTag.class;
        Class<ProtoTag> thirdType = ProtoTag.class;
        zzah encoding = zzah.DEFAULT;
        // Each nextTag adds the following number with the same encoding, so the tags run 1, 2, 3
        // in that order.
        SharedHelpers.finish(SharedHelpers.annotate(thirdType, InlineHelpers.nextTag(SharedHelpers.annotate(secondType, InlineHelpers.nextTag(SharedHelpers.annotate(firstType, new ProtoTagImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // These casts run before the throw, so a wrong argument type fails with ClassCastException
        // first.
        MlkitCommonEvent event = (MlkitCommonEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
