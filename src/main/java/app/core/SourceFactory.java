/*
 * Builds a new DER sequence from the wrapped sequence's elements each time it is asked. open calls
 * create and turns an IOException into an IllegalStateException that carries only the message,
 * dropping the original cause.
 */
package app.core;

import java.io.IOException;

public final class SourceFactory implements Opener {
    public final SourceSequence source;

    public SourceFactory(SourceSequence sourceSequence) {
        this.source = sourceSequence;
    }

    @Override // io.mivezo.app.core.Opener
    public ASN1Primitive create() throws IOException {
        return new DERSequence(this.source.getElements());
    }

    @Override // io.mivezo.app.core.Opener
    public ASN1Primitive open() {
        try {
            return create();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
