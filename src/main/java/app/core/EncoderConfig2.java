package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

import app.core.d82;

public final class EncoderConfig2 implements d82 {
    public static final EncoderConfig2 INSTANCE = new EncoderConfig2();

    @Override
    public final void a(Object value, Object context) {
        throw null;
    }

    static {
        // Registers field tags 1 through 4, built from the innermost call outward, each with
        // zzff.DEFAULT. This runs once, when the class loads.
        ProtoRegistry.register(ConfigBuilder2.annotate(FieldTag.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.annotate(FieldTag.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.annotate(FieldTag.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.annotate(FieldTag.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)), 3, zzff.DEFAULT)), 4, zzff.DEFAULT)));
    }
}
