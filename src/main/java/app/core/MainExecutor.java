/*
 * Offers two ways to run work. handlerExecutor posts tasks to the main thread, and executeSerial
 * runs them one at a time, in submission order, on the given ExecutorService.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.ExecutorService;

public final class MainExecutor implements Executor2 {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final HandlerExecutor handlerExecutor = new HandlerExecutor(this);
  public final SerialExecutorImpl executor;

  public MainExecutor(ExecutorService executor) {
    this.executor = new SerialExecutorImpl(executor);
  }

  public final void executeSerial(Runnable runnable) {
    executor.execute(runnable);
  }
}
