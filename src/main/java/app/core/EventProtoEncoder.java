/*
 * Singleton encoder for EncodedEvent values. Its static initializer registers a property map with
 * ProtoRegistry; the map is built by nesting three withProperty steps that carry 1, 2 and 3 with
 * default int encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EventProtoEncoder implements ObjectEncoder {
    /**
     * Shared instance. It is created at class load, before the static block below runs, because
     * static initializers run in source order.
     */
    public static final EventProtoEncoder instance = new EventProtoEncoder();

    static {
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedEvent event = (EncodedEvent) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
