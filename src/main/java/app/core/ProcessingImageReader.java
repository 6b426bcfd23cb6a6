/*
 * Shared state for closing. Code holding lock sets closeCompleter, which stays null until a close
 * future attaches.
 */
package app.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The state of CameraX's ProcessingImageReader (gone from camera-core 1.5) that its close future
 * reaches: the lock, and the completer set under it when the close future is attached.
 */
public final class ProcessingImageReader {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
}
