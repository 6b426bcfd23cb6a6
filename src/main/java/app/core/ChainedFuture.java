/*
 * A future whose result comes from applying an async transform to an input future's value and then
 * waiting on the future that transform returns. run() must execute once the input is done: it
 * reads the input, calls the function, stores the inner future in resultFuture and forwards its
 * outcome to the completer inherited from FutureChain. cancel() spreads to both the input and
 * inner futures and hands its interrupt flag to run() through a one-slot queue. The get methods
 * wait on the input, then on doneLatch, then on the inner future, before reading this future's own
 * outcome.
 */
package app.core;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainedFuture<I, O> extends FutureChain<O> implements Runnable {
    /**
     * Counted down once in run's finally block. get waits on it so that resultFuture has been
     * assigned, or run has ended, before the field is read.
     */
    public final CountDownLatch doneLatch;
    /**
     * Holds one item at most. cancel puts its mayInterruptIfRunning flag here, and run takes it
     * when it finds the future cancelled after creating the inner future.
     */
    public final LinkedBlockingQueue cancelQueue;
    /**
     * Set to null when run finishes so the transform is no longer referenced.
     */
    public AsyncTransform<? super I, ? extends O> function;
    public ListenableExecutorFuture<? extends I> inputFuture;
    /**
     * Volatile because it is written on the thread running run or the listener and read by cancel
     * and get on other threads.
     */
    public volatile ListenableExecutorFuture<? extends O> resultFuture;

    /**
     * Blocks until an item arrives and retries the take after each interruption. It restores the
     * thread's interrupt flag once the take returns or throws, so no interrupt is lost.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean interrupted = false;
        while (true) {
            try {
                Object object = queue.take();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return object;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Only the call that actually moves this future to cancelled goes on to queue the flag and
        // cancel the other futures. A later call returns false.
        boolean cancelResult = super.cancel(mayInterruptIfRunning);
        if (cancelResult) {
            boolean interrupted = false;
            while (true) {
                try {
                    // Interruptions during the put are recorded and the put is retried. The
                    // interrupt flag is restored after the put succeeds.
                    cancelQueue.put(mayInterruptIfRunning);
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                } catch (Throwable e) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // Reads each field into a local first, because run may set these fields to null
                // concurrently.
                Future future = inputFuture;
                if (future != null) {
                    future.cancel(mayInterruptIfRunning);
                }
                Future future2 = resultFuture;
                if (future2 != null) {
                    future2.cancel(mayInterruptIfRunning);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final O get() throws InterruptedException, ExecutionException {
        // Waiting stage by stage means a failed or cancelled input makes its own get throw first,
        // so the error comes from the stage that produced it.
        if (!isDone()) {
            Future future = inputFuture;
            if (future != null) {
                future.get();
            }
            // The latch guarantees run has either published the inner future or finished before
            // resultFuture is read.
            doneLatch.await();
            Future future2 = resultFuture;
            if (future2 != null) {
                future2.get();
            }
        }
        return super.get();
    }

    @Override
    public final O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!isDone()) {
            // Converts the budget to nanoseconds and subtracts the time each wait takes. For
            // example, a 100 ms timeout with 30 ms spent on the input leaves about 70 ms for the
            // latch.
            TimeUnit nano = TimeUnit.NANOSECONDS;
            if (unit != nano) {
                timeout = nano.convert(timeout, unit);
                unit = nano;
            }
            Future future = inputFuture;
            if (future != null) {
                long nanoTime = System.nanoTime();
                future.get(timeout, unit);
                timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime = System.nanoTime();
            boolean finished = this.doneLatch.await(timeout, unit);
            // If the latch times out, TimeoutException is thrown before the inner future is
            // consulted.
            if (!finished) {
                throw new TimeoutException();
            }
            timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            Future future2 = resultFuture;
            if (future2 != null) {
                future2.get(timeout, unit);
            }
        }
        return super.get(timeout, unit);
    }

    public ChainedFuture(AsyncTransform<? super I, ? extends O> function, ListenableExecutorFuture<? extends I> listenableExecutorFuture) {
        this.cancelQueue = new LinkedBlockingQueue(1);
        this.doneLatch = new CountDownLatch(1);
        this.function = function;
        // getClass() makes a null input future fail here with a NullPointerException.
        listenableExecutorFuture.getClass();
        this.inputFuture = listenableExecutorFuture;
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                // Waits for the input without reacting to interrupts. A cancelled input cancels
                // this future, and a failed input passes its cause on as this future's failure.
                input = Futures.getUninterruptibly(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                setException(e.getCause());
                return;
            }
            final ListenableExecutorFuture<? extends O> listenableExecutorFuture = this.function.apply((I) input);
            this.resultFuture = listenableExecutorFuture;
            // Handles a cancel that happened while the function ran. cancel marks the future
            // cancelled before queuing its flag, so takeUninterruptibly waits for that flag and
            // cancels the inner future with it.
            if (isCancelled()) {
                listenableExecutorFuture.cancel((Boolean) takeUninterruptibly((LinkedBlockingQueue<? super Object>) this.cancelQueue));
                this.resultFuture = null;
                return;
            }
            // The listener runs directly on the thread that completes the inner future. It copies
            // the value into the completer and maps cancellation and failure the same way as for
            // the input. It always clears resultFuture afterwards.
            listenableExecutorFuture.addListener(new Runnable() {
                @Override
                public final void run() {
                    try {
                        FutureChain chain = ChainedFuture.this;
                        Object value = Futures.getUninterruptibly(listenableExecutorFuture);
                        CallbackToFutureAdapter.Completer completer = chain.completer;
                        if (completer != null) {
                            completer.set(value);
                        }
                    } catch (CancellationException unused) {
                        ChainedFuture.this.cancel(false);
                    } catch (ExecutionException e) {
                        ChainedFuture.this.setException(e.getCause());
                    } finally {
                        ChainedFuture.this.resultFuture = null;
                    }
                }
            }, CameraXExecutors.directExecutor());
            return;
        } catch (UndeclaredThrowableException e) {
            setException(e.getCause());
            return;
        } catch (Exception e) {
            setException(e);
            return;
        } catch (Error e) {
            setException(e);
            return;
        } finally {
            // Runs on every path, including early returns, so threads blocked in get on doneLatch
            // are always released.
            this.function = null;
            this.inputFuture = null;
            this.doneLatch.countDown();
        }
    }
}
