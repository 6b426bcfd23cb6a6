/*
 * Array-backed binary min-heap of IndexedNode elements ordered by compareTo, where each node
 * stores its current slot so it can be removed from any position. swap keeps those stored slots in
 * step with the array, and siftUp and the sift-down loop in removeAt restore order. A removed node
 * has its heap link cleared and its index set to -1. peek, poll and remove lock on the queue; add,
 * removeAt, siftUp and swap take no lock of their own.
 */
package app.core;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public class PriorityQueue<T extends IndexedNode & Comparable<? super T>> {
    /**
     * Number of live entries; every slot from _size upward is null.
     */
    private volatile int _size = 0;
    public T[] heap;

    /**
     * Calls l with this queue, then appends the node at the end and sifts it up. The array starts
     * with 4 slots and doubles when full; e.g. a fifth add copies 4 slots into 8.
     */
    public final void add(kotlinx.coroutines.d.c node) {
        node.l((kotlinx.coroutines.d.d_2) this);
        IndexedNode[] heap = this.heap;
        if (heap == null) {
            heap = new IndexedNode[4];
            this.heap = (T[]) heap;
        } else if (this._size >= heap.length) {
            Object[] copyOf = Arrays.copyOf(heap, this._size * 2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            heap = (IndexedNode[]) copyOf;
            this.heap = (T[]) heap;
        }
        int i = this._size;
        this._size = i + 1;
        heap[i] = node;
        node.d_3 = i;
        siftUp(i);
    }

    /**
     * Returns the smallest entry without removing it. The result is null when the array was never
     * allocated or has been emptied, since removal nulls vacated slots.
     */
    public final T peek() {
        T first;
        synchronized (this) {
            T[] heap = this.heap;
            first = heap != null ? heap[0] : null;
        }
        return first;
    }

    /**
     * Requires 0 <= i < size. Moves the last entry into slot i and sifts it up if it is smaller
     * than its parent, otherwise down toward the smaller child. It then detaches and returns the
     * entry that ended in the old last slot. E.g. removing index 0 from [1,3,2]: swap gives
     * [2,3,1], size becomes 2, 2 stays at the root since 2 <= 3, and 1 is returned.
     */
    public final T removeAt(int i) {
        T[] heap = this.heap;
        Intrinsics.checkNotNull(heap);
        this._size--;
        siftDown:
        if (i < this._size) {
            swap(i, this._size);
            int parent = (i - 1) / 2;
            // The root has no parent, so it can only sift down.
            if (i > 0) {
                Comparable node = (Comparable) heap[i];
                Intrinsics.checkNotNull(node);
                Comparable parentNode = (Comparable) heap[parent];
                Intrinsics.checkNotNull(parentNode);
                if (node.compareTo(parentNode) < 0) {
                    swap(i, parent);
                    siftUp(parent);
                    break siftDown;
                }
            }
            while (true) {
                int child = (i * 2) + 1;
                if (child >= this._size) {
                    break;
                }
                T[] current = this.heap;
                Intrinsics.checkNotNull(current);
                int right = child + 1;
                if (right < this._size) {
                    Comparable rightNode = (Comparable) current[right];
                    Intrinsics.checkNotNull(rightNode);
                    Comparable leftNode = (Comparable) current[child];
                    Intrinsics.checkNotNull(leftNode);
                    // Taking the smaller child keeps the entry moved up no larger than its
                    // sibling.
                    if (rightNode.compareTo(leftNode) < 0) {
                        child = right;
                    }
                }
                Comparable node = (Comparable) current[i];
                Intrinsics.checkNotNull(node);
                Comparable childNode = (Comparable) current[child];
                Intrinsics.checkNotNull(childNode);
                if (node.compareTo(childNode) <= 0) {
                    break;
                }
                swap(i, child);
                i = child;
            }
        }
        T last = heap[this._size];
        Intrinsics.checkNotNull(last);
        // With its heap link cleared, a later remove of this node does nothing.
        last.setHeap(null);
        last.setIndex(-1);
        heap[this._size] = null;
        return last;
    }

    /**
     * Removes and returns the smallest entry under the queue's lock, or null when empty.
     */
    public final T poll() {
        synchronized (this) {
            if (this._size <= 0) {
                return null;
            }
            return removeAt(0);
        }
    }

    /**
     * Nodes with no heap link are not queued and are ignored; otherwise the node's stored index
     * picks the slot, which swap keeps current.
     */
    public final void remove(IndexedNode indexedNode) {
        synchronized (this) {
            if (indexedNode.getHeap() != null) {
                removeAt(indexedNode.getIndex());
            }
        }
    }

    /**
     * Stops at the first parent that is not greater, so equal entries never swap.
     */
    public final void siftUp(int i) {
        int parent;
        while (i > 0) {
            T[] heap = this.heap;
            Intrinsics.checkNotNull(heap);
            parent = (i - 1) / 2;
            Comparable parentNode = (Comparable) heap[parent];
            Intrinsics.checkNotNull(parentNode);
            Comparable node = (Comparable) heap[i];
            Intrinsics.checkNotNull(node);
            if (parentNode.compareTo(node) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    /**
     * Swaps the entries and writes each one's new slot back into it, so stored indices stay
     * correct after every exchange.
     */
    public final void swap(int i, int j) {
        T[] heap = this.heap;
        Intrinsics.checkNotNull(heap);
        Object second = heap[j];
        Intrinsics.checkNotNull(second);
        IndexedNode secondNode = (IndexedNode) second;
        Object first = heap[i];
        Intrinsics.checkNotNull(first);
        IndexedNode firstNode = (IndexedNode) first;
        heap[i] = (T) secondNode;
        heap[j] = (T) firstNode;
        secondNode.setIndex(i);
        firstNode.setIndex(j);
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }
}
