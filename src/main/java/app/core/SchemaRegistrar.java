/*
 * Shared ObjectEncoder. Loading the class registers a nested field descriptor with ProtoRegistry.
 * encode casts its two arguments to ProtoWriter3 and ObjectEncoderContext, then throws.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class SchemaRegistrar implements ObjectEncoder {
    final public static SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        // Builds a descriptor with three fields tagged 1, 2 and 3, each with the Protobuf.IntEncoding default
        // setting.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ((ProtoWriter3) obj).getClass();
        ((ObjectEncoderContext) obj2).getClass();
        // throw null raises NullPointerException, so each call to encode ends in an exception even
        // after both casts pass.
        throw null;
    }
}
