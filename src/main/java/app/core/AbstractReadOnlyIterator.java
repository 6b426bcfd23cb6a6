/*
 * Gives list iterators a read-only base: set, add and remove all end in
 * UnsupportedOperationException and are final, so subclasses cannot turn writes back on.
 * forEachRemaining is also final and runs through the ListIterator default, so subclasses only
 * supply the navigation methods.
 */
package app.core;

import java.util.Iterator;
import java.util.ListIterator;

// Base for read-only list iterators: every write operation is deprecated and throws.
public abstract class AbstractReadOnlyIterator implements ListIterator, Iterator {
    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throwUnsupported();
        throw null;
    }

    @Deprecated
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void forEachRemaining(java.util.function.Consumer consumer) {
        forEachRemainingConverted(consumer);
    }

    public final void forEachRemainingConverted(java.util.function.Consumer consumer) {
        // The interface default calls next() until hasNext() is false, so the consumer sees each
        // remaining element once, in order.
        ListIterator.super.forEachRemaining(consumer);
    }
}
