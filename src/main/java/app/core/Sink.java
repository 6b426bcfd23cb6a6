package app.core;

import java.io.Closeable;
import java.io.Flushable;

import app.core.gn;
import app.core.ib3;

/**
 * Destination that can be flushed and closed; writeTo takes a count and its source.
 */
public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    void writeTo(long count, gn source);

    ib3 timeout();
}
