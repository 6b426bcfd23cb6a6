/*
 * Firebase ObjectEncoder for TelemetryRecord. Its static block registers nested protobuf field
 * descriptors on class load.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class RecordEncoderConfig implements ObjectEncoder {
    /**
     * Shared instance, created on class load together with the registration.
     */
    public static final RecordEncoderConfig INSTANCE = new RecordEncoderConfig();

    static {
        // Nests message info carrying field numbers 1, 2 and 3, each built with Protobuf.IntEncoding.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(
                ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(
                        ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object builder, Object out) {
        // Both casts throw ClassCastException on other argument types.
        TelemetryRecord value = (TelemetryRecord) builder;
        ObjectEncoderContext encoder = (ObjectEncoderContext) out;
        throw null;
    }
}
