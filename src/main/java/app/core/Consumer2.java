/*
 * Callback interface that accepts one value of type T and returns nothing.
 */
package app.core;

import android.annotation.SuppressLint;

public interface Consumer2<T> {
    void accept2(@SuppressLint("UnknownNullness") T value);
}
