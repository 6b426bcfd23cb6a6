/*
 * Object encoder for BarcodeLogEvent values whose class initialization registers protobuf field
 * metadata with ProtoRegistry. Loading the class, for example by reading instance, first builds
 * the shared instance and then runs the static block. That block passes one nested chain of seven
 * tagged properties to ProtoRegistry.register in a single call.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeEncoderRegistrar implements ObjectEncoder {
    public static final BarcodeEncoderRegistrar instance = new BarcodeEncoderRegistrar();

    static {
        Class<Internal> tagType1 = Internal.class;
        Class<Internal> tagType2 = Internal.class;
        Class<Internal> tagType3 = Internal.class;
        Class<Internal> tagType4 = Internal.class;
        Class<Internal> tagType5 = Internal.class;
        Class<Internal> tagType6 = Internal.class;
        Class<Internal> tagType7 = Internal.class;
        // The chain is built inside out: tag 1 with the first class token is innermost, each
        // ReflectionUtils.createMessageInfo layer takes the next tag number, and tag 7 is
        // outermost. All seven tokens refer to the same Internal class.
        Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;
        // Field tags 1 to 7, all with the default integer encoding.
        ProtoRegistry.register(ConfigBuilder2.withProperty(tagType7,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType6,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType5,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType4,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType3,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType2,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(tagType1, new EncodingParams(1, intEncoding)), 2, intEncoding)),
                3, intEncoding)), 4, intEncoding)), 5, intEncoding)), 6, intEncoding)), 7, intEncoding)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Both casts throw ClassCastException if the encoder is given anything other than a
        // BarcodeLogEvent and an ObjectEncoderContext.
        BarcodeLogEvent event = (BarcodeLogEvent)object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
        throw null;
    }
}
