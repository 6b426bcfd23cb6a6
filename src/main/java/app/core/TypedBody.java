/*
 * Outgoing body that carries a value together with its format, type info, charset and content
 * type. The first four also go to the superclass, and own copies back the getters.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.http.ContentType;

import java.nio.charset.Charset;

public final class TypedBody extends OutgoingBodyContent2 {
    public final Charset charset;
    public final ContentType contentType;
    public final ValueProvider2 format;
    public final Object value;
    public final TypeInfo typeInfo;

    public TypedBody(ValueProvider2 format, Object value, TypeInfo typeInfo, Charset charset, ContentType contentType) {
        super(format, value, typeInfo, charset);
        // These checks run after the super call. value and typeInfo are not checked, so either may
        // be null.
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(charset, "charset");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.format = format;
        this.value = value;
        this.typeInfo = typeInfo;
        this.charset = charset;
        this.contentType = contentType;
    }

    @Override
    public final Charset getCharset() {
        return this.charset;
    }

    @Override
    public final ValueProvider2 getFormat() {
        return this.format;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
