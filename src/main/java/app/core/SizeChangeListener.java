/*
 * Callback interface with one method taking two int arguments.
 */
package app.core;

public interface SizeChangeListener {
    void onSizeChanged(int i, int i2);
}
