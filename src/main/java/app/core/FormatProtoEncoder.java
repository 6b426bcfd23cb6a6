/*
 * Encodes a FormatHolder by writing its format value under a single field descriptor named
 * "format". The descriptor is built once at class load: EncodingParams(1, DEFAULT) is wrapped by
 * withProperty and copied through Helpers.unmodifiableCopy.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcv;

import java.io.IOException;
import java.util.HashMap;

public final class FormatProtoEncoder implements ObjectEncoder {
    public static final EncoderField formatDescriptor;
    public static final FormatProtoEncoder instance = new FormatProtoEncoder();

    static {
        Protobuf.IntEncoding defaultEncoding = Protobuf.IntEncoding.DEFAULT;
        HashMap map = ConfigBuilder2.withProperty(Internal.class, new EncodingParams(1, defaultEncoding));
        formatDescriptor = new EncoderField("format", Helpers.unmodifiableCopy(map));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        FormatHolder holder = (FormatHolder) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        zzcv format = holder.format;
        // holder.format is handed over unchanged under formatDescriptor, with no check made here.
        dataEncoder.add(formatDescriptor, format);
    }
}
