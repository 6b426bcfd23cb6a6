/*
 * Runs each submitted task at once on the calling thread while counting tasks in progress under
 * one lock. shutdown stops new tasks, and awaitTermination blocks on a condition that
 * taskCompleted or shutdown signals once no task is running after shutdown.
 */
package app.core;

import java.util.concurrent.AbstractExecutorService;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class TrackingExecutor extends AbstractExecutorService {
    /**
     * Guarded by lock; it rises in execute before a task runs and falls in taskCompleted after the
     * task ends.
     */
    public int activeTasks;
    public final Condition notEmpty;
    public boolean shutdown;
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void execute(Runnable runnable) {
        // isShutdown takes the same lock again, which works because ReentrantLock is reentrant.
        this.lock.lock();
        try {
            if (isShutdown()) {
                throw new RejectedExecutionException("Executor already shutdown");
            }
            this.activeTasks++;
        } finally {
            this.lock.unlock();
        }
        // The finally block decrements the count even when the task throws, so a failed task
        // cannot keep awaitTermination waiting.
        try {
            runnable.run();
        } finally {
            taskCompleted();
        }
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        this.lock.lock();
        try {
            while (!isTerminated()) {
                if (nanos <= 0) {
                    return false;
                }
                // awaitNanos returns the time left, so a wakeup with time remaining loops and
                // rechecks. Example: a one-second timeout starts at 1,000,000,000 ns; if woken
                // with 400,000,000 left and still not terminated, it waits again for that
                // remainder.
                nanos = this.notEmpty.awaitNanos(nanos);
            }
            return true;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isShutdown() {
        this.lock.lock();
        try {
            return this.shutdown;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isTerminated() {
        this.lock.lock();
        try {
            return this.shutdown && this.activeTasks == 0;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void shutdown() {
        this.lock.lock();
        try {
            this.shutdown = true;
            if (this.activeTasks == 0) {
                this.notEmpty.signalAll();
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final List<Runnable> shutdownNow() {
        shutdown();
        // Returns an empty list since tasks run inline and none are ever queued.
        return Collections.emptyList();
    }

    public final void taskCompleted() {
        this.lock.lock();
        try {
            this.activeTasks--;
            if (isTerminated()) {
                this.notEmpty.signalAll();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public TrackingExecutor() {
        this.notEmpty = this.lock.newCondition();
        this.activeTasks = 0;
        this.shutdown = false;
    }
}
