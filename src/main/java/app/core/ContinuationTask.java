/*
 * Declares a step that turns a finished result into a follow-up Task.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface ContinuationTask<TResult, TContinuationResult> {
    Task<TContinuationResult> continueWith(TResult result);
}
