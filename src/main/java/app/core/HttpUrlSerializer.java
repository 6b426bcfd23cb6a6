/*
 * kotlinx.serialization serializer for OkHttp HttpUrl that only decodes. The URL is read as a
 * primitive string and parsed through HttpUrl.Builder. Encoding always throws.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.Intrinsics;

public final class HttpUrlSerializer implements KSerializer {
    /**
     * Describes the value as a primitive STRING named HttpUrl, so a format such as JSON expects a
     * plain string.
     */
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("HttpUrl", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        HttpUrl url = (HttpUrl) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(url, "value");
        // Writing is refused outright, after the encoder and value have been checked non-null.
        throw new IllegalStateException("Serialization not supported".toString());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        String text = decoder.decodeString();
        Intrinsics.checkNotNullParameter(text, "<this>");
        HttpUrl.Builder builder = new HttpUrl.Builder();
        // With a null base, the text must be an absolute URL. Malformed input makes parsing throw
        // IllegalArgumentException.
        builder.parse$okhttp(null, text);
        return builder.build();
    }
}
