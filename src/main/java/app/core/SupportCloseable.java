/*
 * Narrows close so that callers need not catch IOException.
 */
package app.core;

import java.io.Closeable;

/** A support handle that closes without a checked exception. */
public interface SupportCloseable extends Closeable {
    @Override
    void close();
}
