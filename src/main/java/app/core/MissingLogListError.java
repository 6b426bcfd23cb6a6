/*
 * Shared failure value whose text says log-list.zip has no log-list.json entry.
 */
package app.core;

public final class MissingLogListError extends RawLogListResult.Failure {
    public static final MissingLogListError INSTANCE = new MissingLogListError();

    @Override
    public final String toString() {
        return "log-list.zip missing log-list.json file";
    }
}
