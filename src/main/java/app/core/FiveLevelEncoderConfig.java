package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Encoder for MetricsEvent. Its static block registers five options, numbered 1 to 5, each with
 * zzah.DEFAULT.
 */
public final class FiveLevelEncoderConfig implements FieldEncoder {
    public static final FiveLevelEncoderConfig INSTANCE = new FiveLevelEncoderConfig();

    static {
        zzah defaultEncoding = zzah.DEFAULT;
        // The nesting runs from the inside out: option 1 is registered first and option 5 last.
        Outlines.build(Outlines.register(MarkerAnnotation.class, CommonUtils2.createComponent(Outlines.register(MarkerAnnotation.class, CommonUtils2.createComponent(Outlines.register(MarkerAnnotation.class, CommonUtils2.createComponent(Outlines.register(MarkerAnnotation.class, CommonUtils2.createComponent(Outlines.register(MarkerAnnotation.class, new EncodingOption(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        MetricsEvent metricsEvent = (MetricsEvent) obj;
        FieldEncoderContext encoderContext = (FieldEncoderContext) obj2;
        throw null;
    }
}
