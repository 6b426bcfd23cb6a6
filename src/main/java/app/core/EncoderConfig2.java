/*
 * Singleton ObjectEncoder whose class initializer builds a nested field configuration from
 * ConfigBuilder2, ReflectionUtils and EncodingParams and passes it to ProtoRegistry.register.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EncoderConfig2 implements ObjectEncoder {
    /**
     * INSTANCE and the static registration below both run during class initialization, so any code
     * that reaches INSTANCE from outside the class does so after the registration has run.
     */
    public static final EncoderConfig2 INSTANCE = new EncoderConfig2();

    @Override
    public final void encode(Object value, Object context) {
        throw null;
    }

    static {
        // Registers field tags 1 through 4, built from the innermost call outward, each with
        // Protobuf.IntEncoding.DEFAULT. This runs once, when the class loads.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)), 4, Protobuf.IntEncoding.DEFAULT)));
    }
}
