/*
 * getDelegate returns the wrapped database under the same interface, next to its name, its logging
 * switch and statement compilation.
 */
package app.core;

import java.io.Closeable;

/** A support database: its name, write-ahead logging, compiled statements and the database it wraps. */
public interface SupportDatabase {
    SupportDatabase getDelegate();

    Closeable compileStatement();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
