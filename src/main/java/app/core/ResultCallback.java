/*
 * Abstract callback whose subclasses handle a single input of any type.
 */
package app.core;

import android.annotation.SuppressLint;

public abstract class ResultCallback<I> {
   public abstract void handle(@SuppressLint("UnknownNullness") Object input);
}
