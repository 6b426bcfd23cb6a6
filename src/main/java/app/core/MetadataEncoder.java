package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Shared encoder instance for MetadataRecord.
 */
public final class MetadataEncoder implements ObjectEncoder {
    public static final MetadataEncoder instance = new MetadataEncoder();

    @Override
    public final void encode(Object value, Object context) {
        MetadataRecord record = (MetadataRecord) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        Class<MarkerAnnotation> firstField = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondField = MarkerAnnotation.class;
        Protobuf.IntEncoding option = Protobuf.IntEncoding.DEFAULT;
        // Registers field tags 1 and 2 on MarkerAnnotation with Protobuf.IntEncoding.DEFAULT. The tag 1 builder is
        // nested inside the tag 2 one, and this runs once at class load.
        ProtoRegistry.register(ConfigBuilder2.withProperty(secondField, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstField, new EncodingParams(1, option)), 2, option)));
    }
}
