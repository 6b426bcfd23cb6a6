/*
 * Declares four remote wallet operations. Each takes a request and a Resumer continuation typed to
 * its response, and returns Object for the immediate result.
 */
package app.core;

public interface WalletApi {
    Object createWallet(CreateWalletRequest request, Resumer<? super NoResult> continuation);

    Object fetchQuote(QuoteRequest request, Resumer<? super QuoteResponse> continuation);

    Object getPossiblePointsForCells(PossiblePointsRequest request, Resumer<? super PossiblePointsResponse> continuation);

    Object sendTransaction(UploadHeartbeatRequest request, Resumer<? super UploadHeartbeatResponse> continuation);
}
