/*
 * Callback that receives either the result or the failure of an asynchronous computation.
 */
package app.core;

public interface FutureCallback<V> {
    void onSuccess(V v);

    void onFailure(Throwable throwable);
}
