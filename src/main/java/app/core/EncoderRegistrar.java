/*
 * Singleton ObjectEncoder for EventData whose class initializer registers a descriptor with
 * ProtoRegistry. It calls ConfigBuilder2.withProperty on Internal.class with EncodingParams(1,
 * DEFAULT). It passes that with 2 to ReflectionUtils.createMessageInfo, then wraps the result in a
 * second withProperty call.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class EncoderRegistrar implements ObjectEncoder {
    public static final EncoderRegistrar INSTANCE;

    static {
        EncoderRegistrar encoderRegistrar = new EncoderRegistrar();
        INSTANCE = encoderRegistrar;
        Class<Internal> internalClass = Internal.class;
        Class<Internal> internalClass1 = Internal.class;
        Protobuf.IntEncoding defaultFlags = Protobuf.IntEncoding.DEFAULT;
        // Runs once, when the class is first initialized, so registration happens before any
        // caller can reach INSTANCE.
        ProtoRegistry.register(ConfigBuilder2.withProperty(internalClass1, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internalClass, new EncodingParams(1, defaultFlags)), 2, defaultFlags)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventData event = (EventData) obj;
        ObjectEncoderContext creationContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
