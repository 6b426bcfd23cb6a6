/*
 * Firebase ObjectEncoder for TelemetryEvent. Its static block registers a single protobuf field
 * descriptor.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EventEncoderConfig implements ObjectEncoder {
    /**
     * Shared instance, created on class load together with the registration.
     */
    public static final EventEncoderConfig INSTANCE = new EventEncoderConfig();

    static {
        // Registers info with field number 1 only, using Protobuf.IntEncoding.DEFAULT. Runs once, on class load.
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object builder, Object out) {
        // Both casts throw ClassCastException on other argument types.
        TelemetryEvent value = (TelemetryEvent) builder;
        ObjectEncoderContext encoder = (ObjectEncoderContext) out;
        throw null;
    }
}
