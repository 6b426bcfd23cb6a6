/*
 * Singleton object encoder whose class initialization registers a protobuf schema with
 * ProtoRegistry; encode receives an EventPayload and an ObjectEncoderContext.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class SchemaHolder implements ObjectEncoder {
    public static final SchemaHolder INSTANCE = new SchemaHolder();

    static {
        // The schema is built from two Internal properties, tags 1 and 2, both with default
        // integer encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, Protobuf.IntEncoding.DEFAULT)), 2, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EventPayload payload = (EventPayload) value;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) context;
        throw null;
    }
}
