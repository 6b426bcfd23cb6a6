/*
 * Iterates first over integers and then over strings. It wraps each element in a StringValue so
 * that both sources yield one type.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatenatedStringIterator implements Iterator {
    public final Iterator<Integer> first;
    public final Iterator<String> second;

    @Override
    public boolean hasNext() {
        return (first.hasNext()) || (second.hasNext());
    }

    @Override
    public Object next() {
        if (first.hasNext()) {
            // An integer becomes its decimal text, so 42 yields a StringValue of "42". The second
            // iterator is read only once the first is exhausted.
            return new StringValue(first.next().toString());
        } else if (second.hasNext()) {
            return new StringValue(second.next());
        } else {
            // Both sources are exhausted, so the call throws as the Iterator contract requires.
            throw new NoSuchElementException();
        }
    }

    public ConcatenatedStringIterator(Iterator<Integer> first, Iterator<String> second) {
        this.first = first;
        this.second = second;
    }
}
