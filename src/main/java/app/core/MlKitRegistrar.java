/*
 * Provides one shared ObjectEncoder instance, created in the static block. That block also builds
 * EncodingParams from 1 and the default integer encoding, attaches them to MarkerAnnotation
 * through ConfigBuilder2 and registers the result with ProtoRegistry.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class MlKitRegistrar implements ObjectEncoder {
    public static final MlKitRegistrar instance;

    static {
        MlKitRegistrar mlKitRegistrar = new MlKitRegistrar();
        instance = mlKitRegistrar;
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object target) {
        // Throws ClassCastException unless the arguments are a ModelWriter and an
        // ObjectEncoderContext.
        ModelWriter modelWriter = (ModelWriter) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
