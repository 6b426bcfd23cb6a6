/*
 * Object encoder whose class initialization registers a property with ProtoRegistry, tagged by
 * MarkerAnnotation and carrying encoding params of 1 with the default int encoding. The
 * registration runs once, when the class is first initialized.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_common.zzah;

public final class ModelRegistrar implements com.google.firebase.encoders.ObjectEncoder {
    public static final app.core.ModelRegistrar INSTANCE = new ModelRegistrar();
    
    static {
        // the built field descriptor is not kept
        Class<MarkerAnnotation> tagType = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(tagType, new EncodingParams(1, encoding)));
    }
    
    @java.lang.Override()
    public final void encode(java.lang.Object value, java.lang.Object context) {
        throw null;
    }
}
