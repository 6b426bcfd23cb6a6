/*
 * Job that can be completed with an exception and asked whether it is done.
 */
package app.core;

public interface SettableFuture extends Job {
    boolean setException(Throwable throwable);

    boolean isDone();
}
