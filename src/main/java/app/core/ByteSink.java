package app.core;

import okio.Sink;

/** Buffered byte sink, the writing side of ByteSource. */
public interface ByteSink extends Sink {
}
