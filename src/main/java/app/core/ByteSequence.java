package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only byte sequence; range returns a sub-sequence and copyOfRange an array.
 */
public interface ByteSequence extends Iterable<Byte>, KMappedMarker {
    byte[] copyOfRange(int from, int to);

    byte get(int index);

    int getSize();

    ByteSequence range(int from, int to);
}
