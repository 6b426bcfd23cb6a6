/*
 * Shared failure value for a log-list.zip that lacks its signature file; toString gives that
 * message.
 */
package app.core;

public final class MissingSigError extends RawLogListResult.Failure {
    public static final MissingSigError INSTANCE = new MissingSigError();

    @Override // java.lang.Object
    public final String toString() {
        return "log-list.zip missing log-list.sig file";
    }
}
