package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ConfigEncoder implements ObjectEncoder {
    /**
     * Single shared instance. The static block registers its configuration when the class loads.
     */
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        ProtoRegistry.register(ConfigBuilder.of(Internal.class, new EncodingParams(1, zzff.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object objectEncoderContext) {
        EncodedMessage message = (EncodedMessage) value;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
