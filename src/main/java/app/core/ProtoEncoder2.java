/*
 * Singleton Firebase ObjectEncoder whose static block runs once when the class loads. That block
 * composes property configs from MarkerAnnotation tags and EncodingParams with the default int
 * encoding, then passes them to ProtoRegistry.register. encode ends in throw null, so any call
 * raises NullPointerException.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzff;

public final class ProtoEncoder2 implements ObjectEncoder {

    @org.jetbrains.annotations.NotNull
    public static final ProtoEncoder2 INSTANCE = new ProtoEncoder2();

    static {
        // Builds the field descriptor; the result is not kept.
        Class<MarkerAnnotation> innerTag = MarkerAnnotation.class;
        Class<MarkerAnnotation> outerTag = MarkerAnnotation.class;
        Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
        ProtoRegistry.register(ConfigBuilder2.withProperty(outerTag, ReflectionUtils.createMessageInfo(ConfigBuilder2.withProperty(innerTag, new EncodingParams(1, encoding)), 2, encoding)));
    }

    @java.lang.Override
    public final void encode(java.lang.Object value, java.lang.Object encoder) {
        throw null;
    }
}
