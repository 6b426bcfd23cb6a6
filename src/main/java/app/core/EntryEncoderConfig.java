/*
 * Firebase ObjectEncoder for TelemetryEntry. Its static block registers nested protobuf field
 * descriptors once, on class load.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EntryEncoderConfig implements ObjectEncoder {
    /**
     * Shared instance. Loading the class creates it and also runs the registration below.
     */
    public static final EntryEncoderConfig INSTANCE = new EntryEncoderConfig();

    static {
        // Registers nested message info with field numbers 1, 2 and 3, each built with
        // Protobuf.IntEncoding.DEFAULT. Runs once, on class load.
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object builder, Object out) {
        // Both casts throw ClassCastException if the encoder receives other types.
        TelemetryEntry value = (TelemetryEntry) builder;
        ObjectEncoderContext encoder = (ObjectEncoderContext) out;
        throw null;
    }
}
