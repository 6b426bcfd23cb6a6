/*
 * Lock-free queue that keeps its items in a chain of LockFreeQueueSegment objects and points at
 * the current segment through the volatile _cur field. Each operation first works on the current
 * segment. When the segment's result says to move on, the thread swings _cur to core.next() with
 * compare-and-set and retries.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    private volatile Object _cur;
    /**
     * After construction, _cur changes only through compare-and-set on this updater.
     */
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public LockFreeQueue() {
        LockFreeQueueSegment core = new LockFreeQueueSegment(8, false);
        this._cur = core;
    }

    public final boolean addLast(E e) {
        while (true) {
            LockFreeQueueSegment core = (LockFreeQueueSegment) this._cur;
            int addLast = core.addLast(e);
            // A result of 0 returns true and 2 returns false. A result of 1 advances to the next
            // segment, and any other result retries on the same segment.
            if (addLast == 0) {
                return true;
            }
            if (addLast == 1) {
                AtomicReferenceFieldUpdater updater = curUpdater;
                LockFreeQueueSegment next = core.next();
                // If the compare-and-set fails, the loop stops once another thread has already
                // moved _cur off core. It retries only while _cur is still core.
                do {
                    if (updater.compareAndSet(this, core, next)) {
                        break;
                    }
                } while (updater.get(this) == core);
            } else if (addLast == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeQueueSegment core = (LockFreeQueueSegment) this._cur;
            if (core.close()) {
                return;
            }
            AtomicReferenceFieldUpdater updater = curUpdater;
            LockFreeQueueSegment next = core.next();
            do {
                if (updater.compareAndSet(this, core, next)) {
                    break;
                }
            } while (updater.get(this) == core);
        }
    }

    public final E removeFirstOrNull() {
        while (true) {
            LockFreeQueueSegment core = (LockFreeQueueSegment) this._cur;
            Object removeFirstOrNull = core.removeFirstOrNull();
            if (removeFirstOrNull != LockFreeQueueSegment.REMOVE_FROZEN_MARKER) {
                return (E) removeFirstOrNull;
            }
            AtomicReferenceFieldUpdater updater = curUpdater;
            LockFreeQueueSegment next = core.next();
            do {
                if (updater.compareAndSet(this, core, next)) {
                    break;
                }
            } while (updater.get(this) == core);
        }
    }

    public final int size() {
        // Reports only the current segment's size().
        return ((LockFreeQueueSegment) this._cur).size();
    }
}
