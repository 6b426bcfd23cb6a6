/*
 * Immutable holder for what a body serializer needs: the format provider, the value and the
 * charset. Subclasses add the rest.
 */
package app.core;

import java.nio.charset.Charset;

/** The format, value, type and charset a body is serialized from. */
public abstract class OutgoingBodyContent2 {
    /**
     * Final fields set once in the constructor; the getters return them unchanged.
     */
    private final ValueProvider2 format;
    private final Object value;
    private final Charset charset;

    public OutgoingBodyContent2(ValueProvider2 format, Object value, TypeInfo typeInfo, Charset charset) {
        this.format = format;
        this.value = value;
        this.charset = charset;
    }

    public ValueProvider2 getFormat() {
        return this.format;
    }

    public Object getValue() {
        return this.value;
    }

    public Charset getCharset() {
        return this.charset;
    }
}
