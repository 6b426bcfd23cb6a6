package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Shared encoder instance for FieldRecord.
 */
public final class FieldEncoder implements ObjectEncoder {
    public static final FieldEncoder instance = new FieldEncoder();

    @Override
    public final void encode(Object value, Object context) {
        FieldRecord record = (FieldRecord) value;
        DataEncoder encoderContext = (DataEncoder) context;
        throw null;
    }

    static {
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdField = MarkerAnnotation.class;
        Class<MarkerAnnotation> fourthField = MarkerAnnotation.class;
        Class<MarkerAnnotation> fifthField = MarkerAnnotation.class;
        Class<MarkerAnnotation> sixthField = MarkerAnnotation.class;
        zzah option = zzah.DEFAULT;
        // Registers tags 1 through 6 on MarkerAnnotation with zzah.DEFAULT. Each builder wraps the
        // previous one, so tag 1 is innermost and tag 6 outermost. This runs once at class load.
        ProtoRegistry.register(ProtoRegistry.builder(sixthField,
                CommonUtils2.createComponent(ProtoRegistry.builder(fifthField,
                CommonUtils2.createComponent(ProtoRegistry.builder(fourthField,
                CommonUtils2.createComponent(ProtoRegistry.builder(thirdField,
                CommonUtils2.createComponent(ProtoRegistry.builder(secondField,
                CommonUtils2.createComponent(ProtoRegistry.builder(firstField, new EncodingOption(1, option)), 2, option)), 3, option)), 4, option)), 5, option)), 6, option)));
    }
}
