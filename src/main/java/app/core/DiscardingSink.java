/*
 * An okio Sink that discards everything written to it. write removes byteCount bytes from the
 * source buffer without keeping them, flush and close do nothing, and there is no timeout.
 */
package app.core;

import java.io.IOException;

import okio.Sink;

import okio.Timeout;

import okio.Buffer;

import kotlin.jvm.internal.Intrinsics;

public final class DiscardingSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }
}
