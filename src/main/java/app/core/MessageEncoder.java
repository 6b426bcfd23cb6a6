/*
 * Singleton ObjectEncoder for EncodedMessage. Its class initializer registers with ProtoRegistry a
 * property built from Internal.class and EncodingParams(1, Protobuf.IntEncoding.DEFAULT).
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class MessageEncoder implements ObjectEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    @Override
    public final void encode(Object object, Object object2) {
        EncodedMessage message = (EncodedMessage) object;
        ObjectEncoderContext encoder = (ObjectEncoderContext) object2;
        throw null;
    }

    static {
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)));
    }
}
