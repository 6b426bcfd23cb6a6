/*
 * Exposes a tf0 source as an InputStream and builds a cb0 from its c() result, in a checked and an
 * unchecked form.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import org.spongycastle.asn1.ASN1ParsingException;

public final class StreamSourceAdapter implements e0 {
    public final tf0 source;

    public StreamSourceAdapter(tf0 source) {
        this.source = source;
    }

    @Override
    public final h0 g() {
        try {
            return i();
        } catch (IOException e) {
            // g is the unchecked form of i: an IOException becomes an ASN1ParsingException
            // carrying the original as its cause.
            throw new ASN1ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }

    @Override
    public final InputStream e() {
        return this.source;
    }

    @Override
    public final h0 i() throws IOException {
        return new cb0(source.c());
    }
}
