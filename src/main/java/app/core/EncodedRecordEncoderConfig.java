/*
 * A shared ObjectEncoder for EncodedRecord. When the class loads, its static block registers with
 * ProtoRegistry a message description of two marker-annotated properties.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class EncodedRecordEncoderConfig implements ObjectEncoder {
    /**
     * The shared instance. Java runs static initializers in textual order, so this field is set
     * before the registration below.
     */
    public static final EncodedRecordEncoderConfig instance = new EncodedRecordEncoderConfig();

    static {
        Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;
        // Registers two nested marker annotations with tags 1 and 2, both using the default
        // integer encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(MarkerAnnotation.class,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(MarkerAnnotation.class, new EncodingParams(1, intEncoding)), 2, intEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedRecord record = (EncodedRecord) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
