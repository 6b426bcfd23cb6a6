/*
 * Treats a SortedEntryMap as one sequence by tracking a single index that keeps counting past the
 * end of the list. That index alone tells whether the last returned entry came from the list or
 * from the map, and remove() deletes from that part.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

// Walks the owner's entry list first, then its overflow map.
public final class MapEntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator mapIterator;
    public final SortedEntryMap owner;
    /**
     * Starts at -1 so that the first next() reads list position 0.
     */
    public int index = -1;
    public final Iterator getMapIterator() {
        if (this.mapIterator == null) {
            // The iterator is created on first need and then reused, so its position in the map
            // survives across calls.
            this.mapIterator = this.owner.overflowEntries.entrySet().iterator();
        }
        return this.mapIterator;
    }

    public MapEntryIterator(SortedEntryMap owner) {
        this.owner = owner;
    }

    @Override // java.util.Iterator
    public final void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator.super.forEachRemaining(consumer);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        boolean z = false;
        int i = this.index;
        SortedEntryMap entryMap = this.owner;
        if (i + 1 >= entryMap.entryList.size()) {
            // Checking isEmpty first avoids creating the map iterator when there is no overflow.
            if (!entryMap.overflowEntries.isEmpty()) {
                z = getMapIterator().hasNext();
            }
        } else {
            z = true;
        }
        return z;
    }

    @Override // java.util.Iterator
    public final Object next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        SortedEntryMap entryMap = this.owner;
        if (i < entryMap.entryList.size()) {
            return (Map.Entry) entryMap.entryList.get(this.index);
        }
        return getMapIterator().next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            SortedEntryMap entryMap = this.owner;
            entryMap.ensureMutable();
            int i = this.index;
            if (i < entryMap.entryList.size()) {
                // Later list entries shift left, so the index steps back. With size 3 and index 1,
                // removal leaves index 0, and the next call to next() reads the former third entry
                // at position 1.
                entryMap.removeEntryAt(this.index);
                this.index--;
                return;
            } else {
                getMapIterator().remove();
                return;
            }
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
