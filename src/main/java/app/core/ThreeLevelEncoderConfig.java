/*
 * Holds a single shared encoder whose static initialiser registers a three-option configuration.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Encoder for HealthEvent. Its static block registers options 1 to 3 with Protobuf.IntEncoding.DEFAULT, from the
 * inside out, so option 1 is registered first.
 */
public final class ThreeLevelEncoderConfig implements ObjectEncoder {
    /**
     * Shared singleton. The static block runs once, when the class is first initialised.
     */
    public static final ThreeLevelEncoderConfig INSTANCE = new ThreeLevelEncoderConfig();

    static {
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        // The innermost call creates option 1, and each createMessageInfo wrapper adds the next
        // number, 2 then 3. Every option uses the same DEFAULT integer encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        HealthEvent healthEvent = (HealthEvent) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
