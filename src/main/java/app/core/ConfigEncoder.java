/*
 * Singleton Firebase ObjectEncoder for EncodedMessage values. Its static initializer runs once per
 * class load and registers with ProtoRegistry a property built from Internal.class and
 * EncodingParams(1, Protobuf.IntEncoding.DEFAULT).
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ConfigEncoder implements ObjectEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        EncodedMessage message = (EncodedMessage) value;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
