package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.atomicfu.TraceBase;

public final class AtomicStateFlag {
    // Named "a" because the field updater looks it up by that name.
    public volatile int a;
    public final TraceBase listener;

    @Deprecated
    public static final AtomicIntegerFieldUpdater<AtomicStateFlag> STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(AtomicStateFlag.class, "a");

    /**
     * The parameter is typed TraceBase.None but is stored in a field of type TraceBase.
     */
    public AtomicStateFlag(TraceBase.None listener) {
        this.listener = listener;
        this.a = 0;
    }

    public final boolean compareAndSetState(boolean expect, boolean update) {
        // Booleans map to 0 and 1 in the int field; the swap succeeds only if the current value
        // matches expect.
        boolean compareAndSet = STATE_UPDATER.compareAndSet(this, expect ? 1 : 0, update ? 1 : 0);
        if (compareAndSet) {
            TraceBase trace = this.listener;
            TraceBase.None none = TraceBase.None.INSTANCE;
            // Logs only after a successful swap, and only when listener is not TraceBase.None.INSTANCE.
            if (trace != none) {
                String msg = "CAS(" + expect + ", " + update + ")";
                trace.append(msg);
            }
        }
        return compareAndSet;
    }

    public final String toString() {
        // Any non-zero value reads as true.
        return String.valueOf(this.a != 0);
    }
}
