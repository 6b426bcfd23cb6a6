/*
 * Future wrapper that either forwards to an existing future or owns a CallbackToFutureAdapter
 * future and captures its completer, so that the chain can later be failed through setException.
 * Every Future and listener method delegates to the inner future. transform registers a
 * ChainedFuture as a listener on the given executor and returns it as the next link.
 */
package app.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureChain<V> implements ListenableExecutorFuture<V> {
   /**
    * Set only by the no-argument constructor; it stays null when an existing future is wrapped,
    * and setException then does nothing.
    */
   public CallbackToFutureAdapter.Completer<V> completer;
   public final ListenableFuture<V> delegate;

   public FutureChain(ListenableExecutorFuture<V> future) {
      this.delegate = Objects.requireNonNull(future);
   }

   public FutureChain() {
      // getFuture calls attachCompleter at once, so completer is set before this constructor
      // returns; the returned string labels the future in its toString.
      this.delegate = CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<V>() {
         @Override
         public final String attachCompleter(CallbackToFutureAdapter.Completer<V> completer) {
            FutureChain<V> chain = FutureChain.this;
            // Rejects a second completer being attached to the same chain.
            Preconditions.checkState(chain.completer == null, "The result can only set once!");
            chain.completer = completer;
            return "FutureChain[" + chain + "]";
         }
      });
   }

   public static <V> FutureChain<V> of(ListenableExecutorFuture<V> future) {
      FutureChain chain;
      // An existing FutureChain is returned as it is, so wrapping never stacks layers; any other
      // future is wrapped.
      if (future instanceof FutureChain) {
         chain = (FutureChain)future;
      } else {
         chain = new FutureChain(future);
      }

      return chain;
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      return this.delegate.cancel(mayInterruptIfRunning);
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.delegate.addListener((Runnable)listener, (Executor)executor);
   }

   @Override
   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public V get() throws InterruptedException, ExecutionException {
      return (V)this.delegate.get();
   }

   @Override
   public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return (V)this.delegate.get(timeout, unit);
   }

   /**
    * Returns true only when this chain owns a completer and that completer accepted the failure; a
    * future that is already complete reports false.
    */
   final boolean setException(Throwable throwable) {
      boolean failed = false;
      CallbackToFutureAdapter.Completer<V> currentCompleter = this.completer;
      boolean result = failed;
      if (currentCompleter != null) {
         result = failed;
         if (currentCompleter.setException((Throwable)throwable)) {
            result = true;
         }
      }

      return result;
   }

   public final <T> FutureChain<T> transform(AsyncTransform<? super V, T> downstream, Executor executor) {
      // The ChainedFuture is both the returned future and the listener, so it is triggered on
      // executor once this future finishes.
      ChainedFuture<V, T> future = new ChainedFuture<>(downstream, this);
      this.addListener(future, executor);
      return future;
   }
}
