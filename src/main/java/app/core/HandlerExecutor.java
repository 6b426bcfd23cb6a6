/*
 * Runs each task by posting it to the owner's main-thread Handler, so tasks run later on the main
 * looper in posting order.
 */
package app.core;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

  public final MainExecutor owner;

  public HandlerExecutor(MainExecutor owner) {
    this.owner = owner;
  }

  @Override
  public final void execute(Runnable runnable) {
    this.owner.mainHandler.post(runnable);
  }
}
