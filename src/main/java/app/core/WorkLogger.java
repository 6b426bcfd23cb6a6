/*
 * A process-wide logger for work tasks. get() lazily creates a shared DebugLogger with minimum
 * level 3 under a lock. DebugLogger forwards to android.util.Log only messages at or above that
 * level, using Log's numbering: debug 3, info 4, warning 5, error 6.
 */
package app.core;

import android.util.Log;

public abstract class WorkLogger {
    /**
     * volatile, so a logger assigned here is visible to other threads.
     */
    public static volatile WorkLogger instance;
    public static final Object lock = new Object();

    public static final class DebugLogger extends WorkLogger {

        public final int minimumLevel;

        public DebugLogger(int minimumLevel) {
            this.minimumLevel = minimumLevel;
        }

        @Override
        public final void debug(String tag, String message) {
            // For example, minimumLevel 4 drops debug messages but still logs info, warning and
            // error.
            if (this.minimumLevel <= 3) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if (this.minimumLevel <= 6) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message, Throwable throwable) {
            if (this.minimumLevel <= 6) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (this.minimumLevel <= 4) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if (this.minimumLevel <= 5) {
                Log.w(tag, message);
            }
        }
    }

    public static WorkLogger get() {
        // The whole check-and-create runs under the lock, so concurrent first calls build at most
        // one default logger.
        synchronized (lock) {
            if (instance == null) {
                instance = new DebugLogger(3);
            }
            return instance;
        }
    }

    /**
     * Prefixes WM- and keeps at most 20 characters of the tag, so results are at most 23
     * characters long. For example, ABCDEFGHIJKLMNOPQRSTUVWXYZ becomes WM-ABCDEFGHIJKLMNOPQRST.
     */
    public static String tagWithPrefix(String tag) {
        int length = tag.length();
        StringBuilder sb2 = new StringBuilder(23);
        sb2.append("WM-");
        if (length >= 20) {
            sb2.append(tag.substring(0, 20));
        } else {
            sb2.append(tag);
        }
        return sb2.toString();
    }

    public abstract void debug(String tag, String message);

    public abstract void error(String tag, String message);

    public abstract void error(String tag, String message, Throwable throwable);

    public abstract void info(String tag, String message);

    public abstract void warning(String tag, String message);
}
