package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Encoder for HealthEvent. Its static block registers options 1 to 3 with zzah.DEFAULT, from the
 * inside out, so option 1 is registered first.
 */
public final class ThreeLevelEncoderConfig implements FieldEncoder {
    public static final ThreeLevelEncoderConfig INSTANCE = new ThreeLevelEncoderConfig();

    static {
        zzah defaultEncoding = zzah.DEFAULT;
        Outlines.build(Outlines.register(MarkerAnnotation.class, CommonUtils2.createComponent(Outlines.register(MarkerAnnotation.class, CommonUtils2.createComponent(Outlines.register(MarkerAnnotation.class, new EncodingOption(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        HealthEvent healthEvent = (HealthEvent) obj;
        FieldEncoderContext encoderContext = (FieldEncoderContext) obj2;
        throw null;
    }
}
