/*
 * Runs camera tasks on a ThreadPoolExecutor with counter-named threads and sizes that pool to the
 * number of available cameras. execute() and updatePoolSize() both read the executor field under
 * lock. updatePoolSize() also replaces the pool with a fresh single-thread one if the current one
 * has been shut down, so it must be called after a shutdown before more work is submitted. The
 * queue is unbounded, so while the pool is running, tasks wait rather than being rejected.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraThreadExecutor implements Executor {
    /**
     * Static, so every pool from every instance shares one counter: the first thread gets suffix
     * 0, the next 1, and a replacement pool continues the sequence instead of restarting.
     */
    public static final ThreadFactory sPoolThreadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", Integer.valueOf(counter.getAndIncrement())));
            return thread;
        }
    };
    /**
     * Guards reading and replacing the executor field.
     */
    public final Object lock = new Object();
    /**
     * Not final because updatePoolSize() swaps in a new pool after a shutdown.
     */
    public ThreadPoolExecutor executor;

    public CameraThreadExecutor() {
        // Starts with one core and one maximum thread, zero keep-alive and an unbounded queue, and
        // passes rejected tasks to RejectedTaskHandler.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), sPoolThreadFactory);
        threadPoolExecutor.setRejectedExecutionHandler(new RejectedTaskHandler());
        this.executor = threadPoolExecutor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // getClass() throws NullPointerException for a null runnable before the lock is taken.
        runnable.getClass();
        synchronized (this.lock) {
            this.executor.execute(runnable);
        }
    }

    public final void updatePoolSize(CameraRegistry cameraRepository) {
        ThreadPoolExecutor threadPoolExecutor;
        cameraRepository.getClass();
        synchronized (this.lock) {
            if (this.executor.isShutdown()) {
                ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), sPoolThreadFactory);
                threadPoolExecutor2.setRejectedExecutionHandler(new RejectedTaskHandler());
                this.executor = threadPoolExecutor2;
            }
            // The current pool is captured under the lock, but the resizing below happens outside
            // it.
            threadPoolExecutor = this.executor;
        }
        // Keeps at least one thread: zero camera ids gives 1, and three ids give 3.
        int max = Math.max(1, cameraRepository.getAvailableCameraIds().size());
        // Raising the maximum before the core keeps the core size from exceeding the maximum while
        // the pool grows, which ThreadPoolExecutor rejects.
        threadPoolExecutor.setMaximumPoolSize(max);
        threadPoolExecutor.setCorePoolSize(max);
    }
}
