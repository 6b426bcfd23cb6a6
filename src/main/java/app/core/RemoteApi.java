/*
 * Suspend-style remote calls that take user and account ids and return their results through the
 * continuation.
 */
package app.core;

public interface RemoteApi {
    Object fetchAccount(String userId, String accountId, String query, Continuation<? super Unit> continuation);

    Object fetchBalance(String userId, String accountId, String query, Continuation<? super Unit> continuation);

    Object fetchHistory(String userId, String accountId, Continuation<? super EmailStatus> continuation);
}
