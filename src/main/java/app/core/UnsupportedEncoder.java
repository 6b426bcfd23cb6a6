/*
 * Shared object encoder whose class initialization registers MarkerAnnotation with ProtoRegistry,
 * passing the number 1 and the default protobuf int encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class UnsupportedEncoder implements ObjectEncoder {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        Protobuf.IntEncoding zzahVar = Protobuf.IntEncoding.DEFAULT;
        // Runs once, when the class is first initialized.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, zzahVar)));
    }

    @Override // app.core.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // The arguments are cast first, so values of other types throw ClassCastException.
        EncodedEvent event = (EncodedEvent) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
