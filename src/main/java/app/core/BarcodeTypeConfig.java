/*
 * When the class loads, it registers a two-entry chain, numbered 1 and 2 with default int
 * encoding, with ProtoRegistry. It exposes a single shared ObjectEncoder for BarcodeTypeMessage
 * values.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeTypeConfig implements ObjectEncoder {
    public static final BarcodeTypeConfig INSTANCE = new BarcodeTypeConfig();

    static {
        Class<MarkerAnnotation> fieldType1 = MarkerAnnotation.class;
        Class<MarkerAnnotation> fieldType2 = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // Entry 1 is built first and then wrapped by createMessageInfo with number 2, before
        // withProperty and registration.
        ProtoRegistry.register(ConfigBuilder2.withProperty(fieldType2, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(fieldType1, new EncodingParams(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        BarcodeTypeMessage message = (BarcodeTypeMessage) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
