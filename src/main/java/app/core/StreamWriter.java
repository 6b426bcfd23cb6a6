/*
 * A single callback that reports the bytes read, which sides have finished, and any IOException
 * raised.
 */
package app.core;

import java.io.IOException;

/** Writes a stream's body and closes it once the response and request are done. */
public interface StreamWriter {
    void closeStream(long bytesRead, boolean responseDone, boolean requestDone, IOException e);
}
