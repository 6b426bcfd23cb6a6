/*
 * Declares a closeable, flushable destination that takes a count of bytes from an okio Buffer and
 * exposes a Timeout.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    void writeTo(long count, Buffer source);

    Timeout timeout();
}
