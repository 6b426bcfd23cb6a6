package app.core;

import kotlinx.coroutines.BlockingEventLoop;

import kotlinx.coroutines.EventLoop;

public final class CurrentDispatcherHolder {
    public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal();

    /**
     * Creates one BlockingEventLoop per thread on first use and returns it on later calls from
     * that thread.
     */
    public static final EventLoop current() {
        ThreadLocal<EventLoop> local = threadLocal;
        EventLoop result = local.get();
        if (result != null) {
            return result;
        }
        BlockingEventLoop result2 = new BlockingEventLoop(Thread.currentThread());
        local.set(result2);
        return result2;
    }
}
