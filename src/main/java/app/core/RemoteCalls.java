/*
 * Declares seven remote operations in Kotlin suspend form: each takes a request and a Continuation
 * and returns Object, which holds either the result or a suspension marker, in which case the
 * result arrives later through the continuation.
 */
package app.core;

public interface RemoteCalls {
  Object cancelOrder(StoreSecretsRequest storeSecretsRequest, Continuation<? super Unit> continuation);

  Object loadOrders(OrdersQuery params, Continuation<? super OrdersResult> continuation);

  Object quoteRate(VerifyPasswordResetCodeRequest preferenceValues, Continuation<? super VerifyPasswordResetCodeResponse> continuation);

  Object refreshSession(SessionRefreshRequest request, Continuation<? super Unit> continuation);

  Object submitOrder(OrderSubmission submission, Continuation<? super Unit> continuation);

  Object syncWallet(WalletSyncRequest request, Continuation<? super Unit> continuation);

  Object uploadDocument(DocumentUpload upload, Continuation<? super Unit> continuation);
}
