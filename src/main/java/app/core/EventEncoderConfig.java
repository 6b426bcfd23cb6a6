package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EventEncoderConfig implements ObjectEncoder {
    public static final EventEncoderConfig INSTANCE = new EventEncoderConfig();

    static {
        // Registers info with field number 1 only, using zzff.DEFAULT. Runs once, on class load.
        ProtoRegistry.register(ConfigBuilder2.withAnnotation(Internal.class, new EncodingParams(1, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object builder, Object out) {
        TelemetryEvent value = (TelemetryEvent) builder;
        ObjectEncoderContext encoder = (ObjectEncoderContext) out;
        throw null;
    }
}
