/*
 * Provides one shared ObjectEncoder instance whose encode casts its arguments to a ModelRequest
 * and an ObjectEncoderContext. When the class first loads, its static block registers a property
 * with ProtoRegistry, built by ConfigBuilder2 from the MarkerAnnotation class and an
 * EncodingParams of 1 with the default protobuf integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class BarcodeModelRegistrar implements ObjectEncoder {
    public static final BarcodeModelRegistrar instance = new BarcodeModelRegistrar();

    static {
        Class<MarkerAnnotation> annotationClass = MarkerAnnotation.class;
        Protobuf.IntEncoding mode = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(annotationClass, new EncodingParams(1, mode)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ModelRequest barcodeScannerOptions = (ModelRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
