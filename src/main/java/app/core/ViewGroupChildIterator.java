/*
 * Walks a ViewGroup's children by position. hasNext rereads the live child count on every call, so
 * children added or removed during iteration change what comes next.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import android.view.View;
import android.view.ViewGroup;


import java.util.Iterator;

public final class ViewGroupChildIterator implements Iterator, KMappedMarker {

    public final ViewGroup group;

    public int index;

    public ViewGroupChildIterator(ViewGroup group) {
        this.group = group;
    }

    @Override
    public final void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator.super.forEachRemaining(consumer);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.group.getChildCount();
    }

    @Override
    public final Object next() {
        // The index is advanced before the null check. A null from getChildAt, as for an
        // out-of-range position, becomes IndexOutOfBoundsException.
        int currentIndex = this.index++;
        View result = this.group.getChildAt(currentIndex);
        if (result != null) {
            return result;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        // The index steps back before removal, so the child that shifts into the freed slot comes
        // next. This needs a prior next call, because with index 0 it removes position -1.
        int currentIndex = --this.index;
        this.group.removeViewAt(currentIndex);
    }
}
