/*
 * Pairs a source and a sink in one Closeable holder; subclasses of Streams must supply close,
 * because it declares none.
 */
package app.core;

import java.io.Closeable;

/** A connection's streams: a source and a sink that are closed together. */
public class StreamConnection {
    public abstract static class Streams implements Closeable {
        public final ByteSource source;
        public final ByteSink sink;

        public Streams(ByteSource source, ByteSink sink) {
            this.source = source;
            this.sink = sink;
        }
    }
}
