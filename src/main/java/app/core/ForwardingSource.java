/*
 * Okio Source that passes reads, close and timeout straight to a wrapped source; subclasses can
 * override read or close to step in, while timeout and toString stay fixed.
 */
package app.core;

import okio.Source;

import okio.Timeout;

import okio.Buffer;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        return this.delegate.read(sink, byteCount);
    }

    public void close() throws IOException {
        this.delegate.close();
    }

    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    public final String toString() {
        // Uses the runtime class's simple name, so a subclass Tap wrapping source s prints as
        // Tap(s).
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }
}
