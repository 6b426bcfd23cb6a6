/*
 * Provides one shared ObjectEncoder and, while the class initializes, registers a nested set of
 * property descriptors for MarkerAnnotation with ProtoRegistry. The descriptors use protobuf tags
 * 1 through 7, all with the default integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class VisionCommonEncoderConfig implements ObjectEncoder {
    /**
     * Created in the static block before the registration runs.
     */
    public static final VisionCommonEncoderConfig INSTANCE;

    static {
        VisionCommonEncoderConfig objectEncoder;
        {
            objectEncoder = new VisionCommonEncoderConfig();
        }
        INSTANCE = objectEncoder;
        Protobuf.IntEncoding defaultEncoding;
        defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        // Reading from the inside out, the innermost withProperty uses tag 1 and each enclosing
        // createMessageInfo adds the next tag, up to 7. Only the outermost result is passed to
        // register, so adding or removing a tag means editing this nesting.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, defaultEncoding)),
                2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5, defaultEncoding)), 6, defaultEncoding)), 7, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        VisionCommonEvent visionCommonEvent;
        visionCommonEvent = (VisionCommonEvent) obj;
        ObjectEncoderContext dataEncoder;
        dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
