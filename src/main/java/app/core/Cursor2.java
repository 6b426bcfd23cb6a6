/*
 * Row cursor read by column index after each next(), closed when done.
 */
package app.core;

import java.io.Closeable;

public interface Cursor2 extends Closeable {
    boolean next();

    Double getDouble(int i);

    Long getLong(int i);

    String getString(int i);
}
