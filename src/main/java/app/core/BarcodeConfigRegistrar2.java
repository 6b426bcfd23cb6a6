/*
 * Provides an ObjectEncoder singleton and, when the class loads, registers message metadata for
 * four fields tagged 1 to 4. All four share one marker annotation type and the default integer
 * encoding. The registration runs in the static initializer, so it happens once, the first time
 * the class is used.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeConfigRegistrar2 implements ObjectEncoder {
    public static final BarcodeConfigRegistrar2 INSTANCE = new BarcodeConfigRegistrar2();

    @Override
    public final void encode(Object obj, Object obj2) {
        FailureListenerSource source = (FailureListenerSource) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // All four tags get the same MarkerAnnotation class; the four locals only feed the nested
        // builder calls below.
        Class<MarkerAnnotation> firstType = MarkerAnnotation.class;
        Class<MarkerAnnotation> secondType = MarkerAnnotation.class;
        Class<MarkerAnnotation> thirdType = MarkerAnnotation.class;
        Class<MarkerAnnotation> fourthType = MarkerAnnotation.class;
        // One DEFAULT encoding is shared by every tag, so the nested descriptors differ only in
        // their tag number.
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        // fields tagged 1 to 4
        ProtoRegistry.register(ConfigBuilder2.withProperty(fourthType,
                ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(thirdType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(secondType, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(firstType, new EncodingParams(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)));
    }
}
