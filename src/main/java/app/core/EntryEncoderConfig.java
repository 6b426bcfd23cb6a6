package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EntryEncoderConfig implements ObjectEncoder {
    public static final EntryEncoderConfig INSTANCE = new EntryEncoderConfig();

    static {
        // Registers nested message info with field numbers 1, 2 and 3, each built with
        // zzff.DEFAULT. Runs once, on class load.
        ProtoRegistry.register(ConfigBuilder2.withAnnotation(Internal.class, ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withAnnotation(Internal.class, ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withAnnotation(Internal.class, new EncodingParams(1, zzff.DEFAULT)), 2, zzff.DEFAULT)), 3, zzff.DEFAULT)));
    }

    @Override
    public final void encode(Object builder, Object out) {
        TelemetryEntry value = (TelemetryEntry) builder;
        ObjectEncoderContext encoder = (ObjectEncoderContext) out;
        throw null;
    }
}
