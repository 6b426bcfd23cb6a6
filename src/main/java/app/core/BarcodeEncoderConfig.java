package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeEncoderConfig implements ObjectEncoder {
    public static final BarcodeEncoderConfig INSTANCE;

    static {
        BarcodeEncoderConfig objectEncoder;
        {
            objectEncoder = new BarcodeEncoderConfig();
        }
        INSTANCE = objectEncoder;
        zzff defaultEncoding;
        defaultEncoding = zzff.DEFAULT;
        ProtoRegistry.build(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EmptyMarker2 event;
        event = (EmptyMarker2) obj;
        DataEncoder dataEncoder;
        dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
