/*
 * Loading this class runs WorkLogger.tagWithPrefix with the name WorkProgressUpdater.
 */
package app.core;

public final class WorkLog {

    static {
        WorkLogger.tagWithPrefix("WorkProgressUpdater");
    }
}
