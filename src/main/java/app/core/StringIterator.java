/*
 * Wraps another iterator and returns each element, cast to String, as a new StringValue; an
 * element that is not a String fails with ClassCastException in next.
 */
package app.core;

import java.util.Iterator;

public final class StringIterator implements Iterator
{
    public final Iterator delegate;

    @Override
    public final boolean hasNext()
    {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next()
    {
        // Each call builds a new wrapper, so repeated passes over the same data give distinct
        // objects.
        return new StringValue((String) this.delegate.next());
    }

    public StringIterator(final Iterator delegate)
    {
        this.delegate = delegate;
    }
}
