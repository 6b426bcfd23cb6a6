package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

/**
 * Encoder for TelemetryRecord. Its registration happens once, when the class loads.
 */
public final class RecordEncoderConfig implements ObjectEncoder {
    public static final RecordEncoderConfig INSTANCE = new RecordEncoderConfig();

    static {
        // Nests message info carrying field numbers 1, 2 and 3, each built with zzff.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.withAnnotation(Internal.class, ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withAnnotation(Internal.class, ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withAnnotation(Internal.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)), 3, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object builder, Object out) {
        TelemetryRecord value = (TelemetryRecord) builder;
        ObjectEncoderContext encoder = (ObjectEncoderContext) out;
        throw null;
    }
}
