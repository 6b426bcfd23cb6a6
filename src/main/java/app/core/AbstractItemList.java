/*
 * Abstract base holding a mutable, initially empty list of T items.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** A list of items of type T. */
public abstract class AbstractItemList<T> {
    public final List<T> items = new ArrayList<>();
}
