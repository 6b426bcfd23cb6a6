/*
 * Singleton ObjectEncoder for Internal values; loading the class registers protobuf field metadata
 * for MarkerAnnotation.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoderConfig2 implements ObjectEncoder {
    public static final ProtoEncoderConfig2 INSTANCE = new ProtoEncoderConfig2();

    static {
        Protobuf.IntEncoding zzffVar = Protobuf.IntEncoding.DEFAULT;
        // Registers MarkerAnnotation entries with tags 1, 2 and 3, each with Protobuf.IntEncoding.DEFAULT.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, zzffVar)), 2, zzffVar)), 3, zzffVar)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // These casts run before the throw, so an argument of the wrong type raises
        // ClassCastException instead of NullPointerException.
        Internal internal = (Internal) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) obj2;
        // always fails; nothing is encoded here
        throw null;
    }
}
