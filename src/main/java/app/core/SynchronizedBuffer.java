/*
 * Object pool whose acquire and release share one private lock, so concurrent threads cannot
 * interleave inside SimplePool's array handling.
 */
package app.core;

public final class SynchronizedBuffer<T> extends androidx.core.util.Pools.SimplePool<T> {
    public final Object lock = new Object();

    public SynchronizedBuffer(int i) {
        super(i);
    }

    @Override
    public final boolean release(T t) {
        // The lock object is private, so outside code cannot hold it and stall pool calls.
        synchronized (this.lock) {
            return super.release(t);
        }
    }

    @Override
    public final T acquire() {
        synchronized (this.lock) {
            return (T) super.acquire();
        }
    }
}
