/*
 * Callback with one success signal and one error signal that carries the exception.
 */
package app.core;

public interface ResultCallback4 {
    void onError(Exception e);

    void onSuccess();
}
