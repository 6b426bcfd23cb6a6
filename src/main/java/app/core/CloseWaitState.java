/*
 * Holds a volatile closed flag and job slot; class loading builds an atomic field updater for the
 * slot.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CloseWaitState {
    private volatile int closed;
    private volatile Object _closeWaitJob;

    static {
        final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(CloseWaitState.class, Object.class, "_closeWaitJob");
    }
}
