/*
 * Implements the database and closeable contracts with no backing database: getDelegate returns
 * null, and every other method, including close on the nested statement type, throws a
 * NullPointerException through throw null.
 */
package app.core;

import java.io.Closeable;

public final class NullSupportDatabase implements SupportDatabase, SupportCloseable {

    public static final class NullStatement implements Closeable {
        @Override
        public final void close() {
            throw null;
        }
    }

    @Override
    public final SupportDatabase getDelegate() {
        return null;
    }

    @Override
    public final Closeable compileStatement() {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
