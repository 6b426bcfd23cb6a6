/*
 * Provides one shared ObjectEncoder for UnsupportedValue. Loading the class registers, with
 * ProtoRegistry, a property built from MarkerAnnotation with parameter 1 and the default integer
 * encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class RegistryAdapter implements ObjectEncoder {
    public static final RegistryAdapter instance = new RegistryAdapter();

    // values of this type are never encoded; reaching this always fails
    @Override
    public final void encode(Object obj, Object obj2) {
        UnsupportedValue unsupportedValue = (UnsupportedValue) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        // Both casts run first, so a wrong argument type fails with ClassCastException; otherwise
        // throwing null raises NullPointerException.
        throw null;
    }

    static {
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)));
    }
}
