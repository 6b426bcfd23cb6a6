/*
 * Bidirectional list iterator over a zzp list with a cursor between elements; next and previous
 * move it one step either way and throw NoSuchElementException at the ends.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.util.NoSuchElementException;

public final class ListElementIterator extends com.google.android.gms.internal.mlkit_vision_common.zzac {
    /**
     * Captured once at construction, so elements added to the list later stay out of range.
     */
    public final int size;
    /**
     * Ranges from 0 to size; with size 3 and cursor 3, next fails while previous returns element 2
     * and leaves the cursor at 2.
     */
    public int cursor;
    public final zzp list;

    public ListElementIterator(zzp list, int index) {
        this.list = list;
        int size = list.size();
        e95.P0(index, size);

        this.size = size;
        this.cursor = index;
    }

    public final Object takeNext() {
        if (!canMoveForward()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return list.get(i);
    }

    public final Object takePrevious() {
        if (!canMoveBackward()) {
            throw new NoSuchElementException();
        }
        // Decrements before reading, so previousIndex always equals the index that previous would
        // return.
        int i = this.cursor - 1;
        this.cursor = i;
        return list.get(i);
    }

    public final boolean canMoveForward() {
        return this.cursor < this.size;
    }

    public final boolean canMoveBackward() {
        return this.cursor > 0;
    }

    @Override
    public final boolean hasNext() {
        return canMoveForward();
    }

    @Override
    public final boolean hasPrevious() {
        return canMoveBackward();
    }

    @Override
    public final Object next() {
        return takeNext();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        return takePrevious();
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }
}
