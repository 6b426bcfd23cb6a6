package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Shared encoder instance for MetadataRecord.
 */
public final class MetadataEncoder implements ObjectEncoder {
    public static final MetadataEncoder instance = new MetadataEncoder();

    @Override
    public final void encode(Object value, Object context) {
        MetadataRecord record = (MetadataRecord) value;
        DataEncoder encoderContext = (DataEncoder) context;
        throw null;
    }

    static {
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        zzah option = zzah.DEFAULT;
        // Registers field tags 1 and 2 on MarkerAnnotation with zzah.DEFAULT. The tag 1 builder is
        // nested inside the tag 2 one, and this runs once at class load.
        ProtoRegistry.register(ProtoRegistry.builder(secondField, CommonUtils2.createComponent(ProtoRegistry.builder(firstField, new EncodingOption(1, option)), 2, option)));
    }
}
