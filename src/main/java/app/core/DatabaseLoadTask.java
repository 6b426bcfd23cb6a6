/*
 * Holds a database name, context, config and version so that DatabaseLoader.load can run later
 * through call, for example on an executor. call returns load's result unchanged.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class DatabaseLoadTask implements Callable {
    public final String dbName;
    public final Context context;
    public final FontRequest config;
    public final int version;

    public DatabaseLoadTask(String dbName, Context context, FontRequest config, int version) {
        this.dbName = dbName;
        this.context = context;
        this.config = config;
        this.version = version;
    }

    @Override
    public final Object call() {
        return DatabaseLoader.load(dbName, context, config, version);
    }
}
