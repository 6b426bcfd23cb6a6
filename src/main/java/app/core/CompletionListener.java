/*
 * A callback contract: implementers get the finished Task in onComplete and handle cancel
 * themselves.
 */
package app.core;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task completes; cancel stops later notifications.
 */
public interface CompletionListener {
    void onComplete(Task task);

    void cancel();
}
