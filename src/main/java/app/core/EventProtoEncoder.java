package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EventProtoEncoder implements ObjectEncoder {
    public static final EventProtoEncoder instance = new EventProtoEncoder();

    static {
        zzff defaultEncoding = zzff.DEFAULT;
        // Registers field tags 1, 2 and 3 with the Internal annotation and default encoding. Each
        // call nests, adding its tag on top of the previous map.
        ProtoRegistry.register(ConfigBuilder2.withAnnotation(Internal.class, ReflectionUtils.tagged(ConfigBuilder2.withAnnotation(Internal.class, ReflectionUtils.tagged(ConfigBuilder2.withAnnotation(Internal.class, new EncodingParams(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedEvent event = (EncodedEvent) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        throw null;
    }
}
