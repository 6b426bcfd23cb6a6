/*
 * Callback interface that receives a single Tagged value through onResult.
 */
package app.core;

public interface ResultListener2 {
    void onResult(final Tagged tagged);
}
