/*
 * Provides one shared ObjectEncoder and, while the class initializes, registers a single protobuf
 * property for the Internal type with ProtoRegistry: tag 1 using the default integer encoding.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class BarcodeEncoderConfig implements ObjectEncoder {
    /**
     * Created in the static block before the property registration runs.
     */
    public static final BarcodeEncoderConfig INSTANCE;

    static {
        BarcodeEncoderConfig objectEncoder;
        {
            objectEncoder = new BarcodeEncoderConfig();
        }
        INSTANCE = objectEncoder;
        Protobuf.IntEncoding defaultEncoding;
        defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EmptyMarker2 event;
        event = (EmptyMarker2) obj;
        ObjectEncoderContext dataEncoder;
        dataEncoder = (ObjectEncoderContext) obj2;
        throw null;
    }
}
