/*
 * Holds one volatile reference that is replaced atomically through a reflective field updater
 * bound to the field a. compareAndSetValue swaps it only while the current value is identical to
 * the expected one, and writes each successful swap to the tracer unless the tracer is the None
 * instance.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.atomicfu.TraceBase;

public final class AtomicRef<T> {
    @Deprecated
    public static final AtomicReferenceFieldUpdater<AtomicRef, Object> VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicRef.class, Object.class, "a");

    // Looked up by name through VALUE_UPDATER.
    public volatile T a;
    public final TraceBase tracer;

    public AtomicRef(Object value, TraceBase.None tracer) {
        this.tracer = tracer;
        this.a = (T) value;
    }

    public final boolean compareAndSetValue(Object expected, StateValue update) {
        boolean swapped;
        while (true) {
            // compareAndSet compares by identity (==), not equals, so an equal but distinct
            // expected object does not match.
            if (VALUE_UPDATER.compareAndSet(this, expected, update)) {
                swapped = true;
                break;
            } else if (VALUE_UPDATER.get(this) != expected) {
                swapped = false;
                break;
            }
        }
        if (swapped && this.tracer != TraceBase.None.INSTANCE) {
            this.tracer.append("CAS(" + expected + ", " + update + ")");
        }
        return swapped;
    }

    public final String toString() {
        return String.valueOf(this.a);
    }
}
