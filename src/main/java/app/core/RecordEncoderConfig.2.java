package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class RecordEncoderConfig implements ObjectEncoder {
    public static final RecordEncoderConfig instance = new RecordEncoderConfig();

    static {
        zzah intEncoding = zzah.DEFAULT;
        // Registers two nested marker annotations with tags 1 and 2, both using the default
        // integer encoding.
        ProtoRegistry.build(ProtoRegistry.annotate(MarkerAnnotation.class,
                ProtoTags.withTag(ProtoRegistry.annotate(MarkerAnnotation.class, new ProtobufTag(1, intEncoding)), 2, intEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedRecord record = (EncodedRecord) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
