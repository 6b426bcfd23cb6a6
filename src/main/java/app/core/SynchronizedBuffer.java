package app.core;

public final class SynchronizedBuffer<T> extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedBuffer(int i) {
        super(i, 0);
    }

    @Override
    public final boolean offer(T t) {
        synchronized (this.lock) {
            return super.offer(t);
        }
    }

    @Override
    public final T poll() {
        synchronized (this.lock) {
            return (T) super.poll();
        }
    }
}
