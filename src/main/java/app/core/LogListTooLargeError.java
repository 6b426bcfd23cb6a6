/*
 * Stateless failure case of RawLogListResult, shared as INSTANCE, whose toString explains an
 * oversized log list.
 */
package app.core;

public final class LogListTooLargeError extends app.core.RawLogListResult.Failure {
    public static final app.core.LogListTooLargeError INSTANCE = new LogListTooLargeError();
    
    @java.lang.Override()
    public final java.lang.String toString() {
        return "log-list.zip contains too large log-list.json file";
    }
}
