package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class MlKitRegistrar implements ModelEncoder {
    public static final MlKitRegistrar instance;

    static {
        MlKitRegistrar mlKitRegistrar = new MlKitRegistrar();
        instance = mlKitRegistrar;
        zzah defaultEncoding = zzah.DEFAULT;
        GeneratedOutlineSupport.appendIfAbsent(GeneratedOutlineSupport.configure(MarkerAnnotation.class, new EncodingOption(1, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object target) {
        ModelWriter modelWriter = (ModelWriter) obj;
        EncoderContext encoderContext = (EncoderContext) target;
        throw null;
    }
}
