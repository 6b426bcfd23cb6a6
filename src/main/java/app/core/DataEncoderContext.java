/*
 * Single-use writer that encodes exactly one value for the field held in context, forwarding it to
 * the FieldEncoder with the nested flag. Callers set context and nested before adding a value.
 * After one add, any further add throws.
 */
package app.core;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class DataEncoderContext implements ValueWriter {
    public FieldInfo context;
    public boolean valueEncoded = false;
    public boolean nested = false;

    public final FieldEncoder encoder;

    public DataEncoderContext(FieldEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueWriter add(String str) throws IOException {
        // The flag is set before the value is encoded, so a second call fails even if the first
        // encode threw.
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        this.encoder.encodeString(this.context, str, this.nested);
        return this;
    }

    @Override
    public final ValueWriter add(boolean z) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // Booleans are written as the integers 1 and 0 through encodeInt.
        this.encoder.encodeInt(this.context, z ? 1 : 0, this.nested);
        return this;
    }
}
