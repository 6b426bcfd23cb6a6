/*
 * Adapts an iterator over map entries into an iterator over their values. hasNext and remove are
 * delegated unchanged.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public abstract class ValueIterator implements Iterator {

    public final Iterator delegate;

    public ValueIterator(Iterator it) {
        // getClass forces a NullPointerException here for a null iterator, instead of on first
        // use.
        it.getClass();
        this.delegate = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Each element must be a Map.Entry, or this cast throws ClassCastException.
        return ((Map.Entry) this.delegate.next()).getValue();
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removes the current entry through the underlying iterator, with whatever support that
        // iterator gives.
        this.delegate.remove();
    }

    @Override // java.util.Iterator
    public final void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator.super.forEachRemaining(consumer);
    }
}
