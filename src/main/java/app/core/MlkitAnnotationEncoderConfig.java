package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class MlkitAnnotationEncoderConfig implements ObjectEncoder {
    public static final MlkitAnnotationEncoderConfig INSTANCE = new MlkitAnnotationEncoderConfig();

    // 按序号 1、2 构建字段的注解属性
    static {
        Class<ProtoTag> firstType = ProtoTag.class;
        Class<ProtoTag> secondType = ProtoTag.class;
        zzah encoding = zzah.DEFAULT;
        // Same chain as the three-field encoder, stopping at tag 2.
        SharedHelpers.finish(SharedHelpers.annotate(secondType, InlineHelpers.nextTag(SharedHelpers.annotate(firstType, new ProtoTagImpl(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // The casts run before the throw, so a wrong argument type fails with ClassCastException
        // first.
        MlkitAnnotationEvent event = (MlkitAnnotationEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
