/*
 * A bounded lock-free ring-buffer segment whose head, tail, frozen flag and closed flag all live
 * in one long that is changed only by CAS. addLast returns 0 on success, 1 when the segment is
 * full, frozen or blocked by an unreleased slot, and 2 when it is closed. removeFirstOrNull
 * returns REMOVE_FROZEN_MARKER once the segment is frozen. A caller seeing 1 or that marker moves
 * to next(), which freezes this segment and links a copy of twice the capacity. In the copy, slots
 * that a producer reserved but has not yet written are held by Marker placeholders. That producer
 * later writes its element into those markers.
 */
package app.core;

import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LockFreeQueueSegment<E> {
    /**
     * Sentinel returned by removeFirstOrNull to tell the caller to continue on next() instead of
     * treating the segment as empty.
     */
    public static final Symbol REMOVE_FROZEN_MARKER = new Symbol("REMOVE_FROZEN");
    private volatile Object _next;
    // bits 0-29: head, bits 30-59: tail, bit 60: frozen, bit 61: closed
    private volatile long _state;
    public final int capacity;
    public final boolean singleConsumer;
    public final AtomicReferenceArray array;
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueSegment.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueueSegment.class, "_state");
    /**
     * capacity - 1, used to map the 30-bit head and tail counters onto array slots.
     */
    public final int mask;

    public static final class Marker {
        public final int index;

        public Marker(int i) {
            this.index = i;
        }
    }

    public LockFreeQueueSegment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this._next = null;
        this._state = 0L;
        this.array = new AtomicReferenceArray(capacity);
        // The mask must fit in the 30-bit head and tail fields.
        if (!(this.mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Capacity must be a power of two. For example, 8 & 7 = 0 passes, but 6 & 5 = 4 fails.
        if (!((capacity & this.mask) == 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public final int addLast(E obj) {
        while (true) {
            long state = this._state;
            if ((state & 0x3000000000000000L) != 0L) {
                return (state & 0x2000000000000000L) != 0L ? 2 : 1;
            }
            int head = (int) ((state & 0x3fffffffL) >> 0);
            int tail = (int) ((state & 0xfffffffc0000000L) >> 30);
            int mask = this.mask;
            // Reports full while two slots are still free, so a segment stores at most capacity -
            // 2 elements. With capacity 4, head 0 and tail 2: (2 + 2) & 3 = 0 equals head, so it
            // is full with two items.
            if (((tail + 2) & mask) == (head & mask)) {
                return 1;
            }
            // removeFirstOrNull advances head by CAS before it nulls the slot. With several
            // consumers, the slot at tail can therefore still hold an element that was already
            // taken.
            if (!this.singleConsumer && this.array.get(tail & mask) != null) {
                int capacity = this.capacity;
                // a slot still held by a slow consumer: spin only on large, at most half-full segments
                if (capacity >= 1024 && ((tail - head) & 0x3fffffff) <= (capacity >> 1)) {
                    continue;
                }
                return 1;
            }
            int newTail = (tail + 1) & 0x3fffffff;
            // Reserves the slot by advancing tail, wrapped at 30 bits, while keeping head and the
            // top four flag bits. The element is written only after the CAS, so consumers can
            // briefly see null in a reserved slot.
            if (STATE_UPDATER.compareAndSet(this, state, (state & 0xf00000003fffffffL) | ((long) newTail << 30))) {
                this.array.set(tail & mask, obj);
                LockFreeQueueSegment<E> segment = this;
                // If next() froze this segment between the reservation and the write, its copies
                // may hold Marker(tail) for this slot. The walk follows each frozen segment's
                // successor and replaces a matching marker with obj. It stops at the first segment
                // whose slot is not that marker.
                while ((segment._state & 0x1000000000000000L) != 0L) {
                    segment = segment.next();
                    AtomicReferenceArray segmentArray = segment.array;
                    int index = segment.mask & tail;
                    Object current = segmentArray.get(index);
                    if (current instanceof Marker && ((Marker) current).index == tail) {
                        segmentArray.set(index, obj);
                    } else {
                        segment = null;
                    }
                    if (segment == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Sets the closed bit unless the segment is frozen. It returns true if the segment is now
     * closed, including when it was already closed, and false if it was frozen first.
     */
    public final boolean close() {
        long state;
        do {
            state = this._state;
            if ((state & 2305843009213693952L) != 0) {
                return true;
            }
            if ((1152921504606846976L & state) != 0) {
                return false;
            }
        } while (!STATE_UPDATER.compareAndSet(this, state, state | 2305843009213693952L));
        return true;
    }

    public final LockFreeQueueSegment<E> next() {
        while (true) {
            long state = this._state;
            // Freezing first makes any in-flight addLast or removeFirstOrNull CAS fail, because
            // the state word has changed. Later calls then see the frozen bit, so the head and
            // tail read here stop moving.
            if ((state & 0x1000000000000000L) == 0L) {
                long frozen = state | 0x1000000000000000L;
                if (!STATE_UPDATER.compareAndSet(this, state, frozen)) {
                    continue;
                }
                state = frozen;
            }
            while (true) {
                LockFreeQueueSegment<E> existing = (LockFreeQueueSegment<E>) this._next;
                if (existing != null) {
                    return existing;
                }
                AtomicReferenceFieldUpdater updater = NEXT_UPDATER;
                // The copy keeps head and tail as absolute counters and places each element under
                // its own wider mask. For example, with capacity 8, head 6 and tail 9, old slots
                // 6, 7 and 0 go to copy slots 6, 7 and 8.
                LockFreeQueueSegment<E> copy = new LockFreeQueueSegment<>(this.capacity * 2, this.singleConsumer);
                int head = (int) ((state & 0x3fffffffL) >> 0);
                int tail = (int) ((state & 0xfffffffc0000000L) >> 30);
                while (true) {
                    int mask = this.mask;
                    int index = head & mask;
                    if (index == (mask & tail)) {
                        break;
                    }
                    Object element = this.array.get(index);
                    if (element == null) {
                        // A null slot means a producer reserved it but has not yet written it; the
                        // Marker records the counter value that producer will look for.
                        element = new Marker(head);
                    }
                    copy.array.set(copy.mask & head, element);
                    head++;
                }
                // The copy starts unfrozen but with the same head, tail and closed bit.
                copy._state = state & 0xefffffffffffffffL;
                // Only one copy wins the CAS. The loop exits as soon as _next is non-null, and the
                // enclosing loop then returns whichever copy was installed.
                while (!updater.compareAndSet(this, null, copy) && updater.get(this) == null) {
                }
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            long state = this._state;
            if ((state & 0x1000000000000000L) != 0L) {
                return REMOVE_FROZEN_MARKER;
            }
            int head = (int) ((state & 0x3fffffffL) >> 0);
            int mask = this.mask;
            int index = mask & head;
            // Empty when the head and tail slot indexes coincide.
            if ((((int) ((state & 0xfffffffc0000000L) >> 30)) & mask) == index) {
                return null;
            }
            Object element = this.array.get(index);
            if (element == null) {
                // The slot is reserved but not yet written. A single consumer reports empty for
                // now, while several consumers spin until the producer's write lands.
                if (this.singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Marker) {
                // A Marker is a copied placeholder whose producer has not yet filled it, so
                // nothing can be removed yet.
                return null;
            }
            long newHead = (long) ((head + 1) & 0x3fffffff) << 0;
            if (STATE_UPDATER.compareAndSet(this, state, (state & ~0x3fffffffL) | newHead)) {
                this.array.set(this.mask & head, null);
                return element;
            }
            // With a single consumer the element already belongs to the caller. The head advance
            // is retried on this segment, or on the successor from next() once frozen, and the
            // element is returned after that CAS succeeds.
            if (this.singleConsumer) {
                LockFreeQueueSegment<E> segment = this;
                while (true) {
                    long segmentState = segment._state;
                    int segmentHead = (int) ((segmentState & 0x3fffffffL) >> 0);
                    if ((segmentState & 0x1000000000000000L) != 0L) {
                        segment = segment.next();
                    } else {
                        if (!STATE_UPDATER.compareAndSet(segment, segmentState, (segmentState & ~0x3fffffffL) | newHead)) {
                            continue;
                        }
                        segment.array.set(segment.mask & segmentHead, null);
                        segment = null;
                    }
                    if (segment == null) {
                        return element;
                    }
                }
            }
        }
    }

    public final int size() {
        long state = this._state;
        // The subtraction is masked to 30 bits so counter wraparound still gives the right count.
        // For example, head 0x3ffffffe and tail 1 give (1 - 1073741822) & 0x3fffffff = 3.
        return (((int) ((state & 1152921503533105152L) >> 30)) - ((int) ((state & 1073741823) >> 0))) & 1073741823;
    }

    public final boolean isEmpty() {
        long state = this._state;
        return ((int) ((1073741823 & state) >> 0)) == ((int) ((state & 1152921503533105152L) >> 30));
    }
}
