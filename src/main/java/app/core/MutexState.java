/*
 * Pairs a coroutine MutexImpl with a mutable lockCount that starts at zero.
 */
package app.core;

import kotlinx.coroutines.sync.MutexImpl;

public final class MutexState {
    public final MutexImpl mutex;
    public int lockCount;

    public MutexState(MutexImpl mutexImpl) {
        this.mutex = mutexImpl;
        this.lockCount = 0;
    }
}
