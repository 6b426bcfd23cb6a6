package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ModelEncoderConfig2 implements ValueEncoder {
    public static final ModelEncoderConfig2 instance = new ModelEncoderConfig2();

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts still reject wrong argument types before the throw below.
        Model model = (Model) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Runs once at class load; the nesting pairs field numbers 1, 2, 3 and 4 with
        // zzff.DEFAULT, innermost first.
        ProtoRegistry.register(ConfigBuilder2.withAnnotation(ProtoField.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withAnnotation(ProtoField.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withAnnotation(ProtoField.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withAnnotation(ProtoField.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)), 3, zzff.DEFAULT)), 4, zzff.DEFAULT)));
    }
}
