/*
 * Pairs a byte source and a byte sink as connection streams and keeps the writer, so closing the
 * pair delegates to it.
 */
package app.core;

public final class StreamChannelPair extends StreamConnection.Streams {
    public final ByteSource sourceStream;
    public final ByteSink sinkStream;
    public final StreamWriter writer;

    public StreamChannelPair(final ByteSource sourceStream, final ByteSink sinkStream, final StreamWriter writer) {
        super(sourceStream, sinkStream);
        this.sourceStream = sourceStream;
        this.sinkStream = sinkStream;
        this.writer = writer;
    }

    @Override
    public final void close() {
        // Closing goes only through writer.closeStream with fixed arguments; the source and sink
        // fields are not touched.
        writer.closeStream(-1L, true, true, null);
    }
}
