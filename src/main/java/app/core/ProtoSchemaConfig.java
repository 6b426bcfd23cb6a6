/*
 * Exposes a singleton ObjectEncoder and, when the class loads, registers a nine-level nested
 * configuration with ProtoRegistry. The nesting starts from withProperty over EncodingParams with
 * tag 1. Each next level wraps the previous result in createMessageInfo with tags 2 through 9 and
 * hands that to withProperty again, with the same Internal class every time. The outermost result
 * is what gets registered.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoSchemaConfig implements ObjectEncoder {
    /**
     * Assigned first in the static block, before registration, so it is already set while the
     * registration calls run.
     */
    public static final ProtoSchemaConfig INSTANCE;

    static {
        INSTANCE = new ProtoSchemaConfig();
        Class<Internal> internal = Internal.class;
        // The same default int encoding is used at all nine levels.
        Protobuf.IntEncoding defaultValue = Protobuf.IntEncoding.DEFAULT;
        // Nested field configurations numbered 1 to 9, innermost first
        ProtoRegistry.register(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(internal,
                        new EncodingParams(1, defaultValue)),
                        2, defaultValue)),
                        3, defaultValue)),
                        4, defaultValue)),
                        5, defaultValue)),
                        6, defaultValue)),
                        7, defaultValue)),
                        8, defaultValue)),
                        9, defaultValue)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncodableValue encodableValue = (EncodableValue) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
