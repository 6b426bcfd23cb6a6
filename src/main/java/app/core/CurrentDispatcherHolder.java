package app.core;

public final class CurrentDispatcherHolder {
    public static final ThreadLocal<ThreadEventLoop> threadLocal = new ThreadLocal();

    /**
     * Creates one BlockingThreadLoop per thread on first use and returns it on later calls from
     * that thread.
     */
    public static final ThreadEventLoop current() {
        ThreadLocal<ThreadEventLoop> local = threadLocal;
        ThreadEventLoop result = local.get();
        if (result != null) {
            return result;
        }
        BlockingThreadLoop result2 = new BlockingThreadLoop(Thread.currentThread());
        local.set(result2);
        return result2;
    }
}
