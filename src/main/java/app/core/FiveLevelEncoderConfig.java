/*
 * Holds a single shared encoder whose static initialiser builds and registers field options
 * numbered 1 to 5.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Encoder for MetricsEvent. Its static block registers five options, numbered 1 to 5, each with
 * Protobuf.IntEncoding.DEFAULT.
 */
public final class FiveLevelEncoderConfig implements ObjectEncoder {
    /**
     * Shared singleton. The static block below runs once, when the class is first initialised.
     */
    public static final FiveLevelEncoderConfig INSTANCE = new FiveLevelEncoderConfig();

    static {
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        // Read this from the inside out. The innermost call pairs number 1 with DEFAULT, and each
        // enclosing createMessageInfo adds the next number, 2 through 5. Adding a field therefore
        // means adding one more outer wrapping layer with the next number.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        MetricsEvent metricsEvent = (MetricsEvent) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
