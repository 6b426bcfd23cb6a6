package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Shared encoder instance for NestedRecord.
 */
public final class NestedEncoder implements ObjectEncoder {
    public static final NestedEncoder instance = new NestedEncoder();

    @Override
    public final void encode(Object value, Object context) {
        NestedRecord record = (NestedRecord) value;
        DataEncoder encoderContext = (DataEncoder) context;
        throw null;
    }

    static {
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdField = MarkerAnnotation.class;
        zzah option = zzah.DEFAULT;
        // Registers tags 1, 2 and 3 on MarkerAnnotation with zzah.DEFAULT. Tag 1 is nested
        // innermost and tag 3 outermost, and this runs once at class load.
        ProtoRegistry.register(ProtoRegistry.builder(thirdField, CommonUtils2.createComponent(ProtoRegistry.builder(secondField,
               CommonUtils2.createComponent(ProtoRegistry.builder(firstField, new EncodingOption(1, option)), 2, option)), 3, option)));
    }
}
