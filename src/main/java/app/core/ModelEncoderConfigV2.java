/*
 * An ObjectEncoder registered for ModelEntry values. When the class loads, a static block
 * registers property metadata for proto fields 1 and 2, each with the default int encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ModelEncoderConfigV2 implements ObjectEncoder {
    /**
     * Loading the class creates this shared instance and runs the registration below, once.
     */
    public static final ModelEncoderConfigV2 INSTANCE = new ModelEncoderConfigV2();

    static {
        Protobuf.IntEncoding defaultMode = Protobuf.IntEncoding.DEFAULT;
        // Nested calls build the metadata from the inside out, passing field numbers 1 and 2 with
        // the same default encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, defaultMode)), 2, defaultMode)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelEntry model = (ModelEntry) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
