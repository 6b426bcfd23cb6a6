/*
 * A ListIterator over strings that forwards movement and index queries to a delegate iterator and
 * rejects every change. The two constructors choose the source, either an
 * UnmodifiableRandomAccessList's delegate or a ReadOnlyStringList's items, and record it in kind
 * as 0 or 1. In every method both branches run the same code, so kind does not change behaviour.
 * The start index goes straight to listIterator and follows its bounds rules.
 */
package app.core;

import java.util.Iterator;

import java.util.ListIterator;

public final class ReadOnlyListIterator implements ListIterator, Iterator {
    /**
     * Its cursor is the only state. next and previous move it; nothing here changes the underlying
     * list.
     */
    public final ListIterator delegate;
    /**
     * 0 for the first constructor's source and 1 for the second's.
     */
    public final int kind;

    public ReadOnlyListIterator(UnmodifiableRandomAccessList unmodifiableRandomAccessList, int i) {
        this.kind = 0;
        // listIterator throws IndexOutOfBoundsException for an index below 0 or above the list
        // size.
        this.delegate = unmodifiableRandomAccessList.delegate.listIterator(i);
    }

    @Override
    public void add(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // The argument is cast before the throw, so a non-String value fails with
                // ClassCastException instead of UnsupportedOperationException.
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) obj;
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void forEachRemaining(java.util.function.Consumer consumer) {
        switch (this.kind) {
            case 0:
                // The default forEachRemaining calls hasNext and next repeatedly, so every element
                // passes through this class's String cast.
                ListIterator.super.forEachRemaining(consumer);
                return;
            default:
                ListIterator.super.forEachRemaining(consumer);
                return;
        }
    }

    @Override
    public boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasPrevious();
            default:
                return this.delegate.hasPrevious();
        }
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 0:
                // A non-String element in the source list fails here with ClassCastException.
                return (String) this.delegate.next();
            default:
                return (String) this.delegate.next();
        }
    }

    @Override
    public int nextIndex() {
        switch (this.kind) {
            case 0:
                // Indices come from the delegate. An iterator started at 2 reports nextIndex 2 and
                // previousIndex 1 until it moves.
                return this.delegate.nextIndex();
            default:
                return this.delegate.nextIndex();
        }
    }

    @Override
    public Object previous() {
        switch (this.kind) {
            case 0:
                return (String) this.delegate.previous();
            default:
                return (String) this.delegate.previous();
        }
    }

    @Override
    public int previousIndex() {
        switch (this.kind) {
            case 0:
                return this.delegate.previousIndex();
            default:
                return this.delegate.previousIndex();
        }
    }

    @Override
    public void remove() {
        switch (this.kind) {
            case 0:
                // Removal is refused in every state, even right after next.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void set(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) obj;
                throw new UnsupportedOperationException();
        }
    }

    public ReadOnlyListIterator(ReadOnlyStringList readOnlyStringList, int i) {
        this.kind = 1;
        this.delegate = readOnlyStringList.items.listIterator(i);
    }
}
