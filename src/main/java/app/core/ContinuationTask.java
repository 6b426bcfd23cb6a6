package app.core;

public interface ContinuationTask<TResult, TContinuationResult> {
    PendingTask<TContinuationResult> continueWith(TResult result);
}
