/*
 * Holds the suffixes of SQLite's side files for a database path, plus a log tag built by
 * WorkLogger.tagWithPrefix.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WrkDbPathHelper {
    public static final String[] SQLITE_SUFFIXES = {"-journal", "-shm", "-wal"};

    public static final String TAG;

    static {
        String tagName = WorkLogger.tagWithPrefix("WrkDbPathHelper");
        // Class initialization fails with an exception if tagWithPrefix returns null.
        Intrinsics.checkNotNullExpressionValue(tagName, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = tagName;
    }
}
