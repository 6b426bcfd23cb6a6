/*
 * Chainable writer interface: each write returns a ValueWriter and may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeBoolean(boolean value) throws IOException;

    ValueWriter writeString(String value) throws IOException;
}
