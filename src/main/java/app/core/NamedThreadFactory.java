/*
 * Thread factory that gives every new thread the same fixed name and daemon flag. The name is
 * checked for null on each call, so a null name fails at first use, not at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String threadName;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String threadName = this.threadName;
        Intrinsics.checkNotNullParameter(threadName, "$name");
        Thread thread = new Thread(r, threadName);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
