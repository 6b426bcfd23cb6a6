/*
 * Singleton object encoder. Its static initializer builds nested property descriptors tagged 1, 2
 * and 3 for Internal, each with default integer encoding, and registers them once when the class
 * loads.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoSchemaConfig2 implements ObjectEncoder {
    /**
     * Shared instance; the class keeps no per-instance state.
     */
    public static final ProtoSchemaConfig2 INSTANCE = new ProtoSchemaConfig2();

    static {
        Protobuf.IntEncoding defaultMode = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, defaultMode)), 2, defaultMode)), 3, defaultMode)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodableRecord record = (EncodableRecord) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
