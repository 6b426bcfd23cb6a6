/*
 * Long counter changed atomically through a field updater on the volatile field a. Each successful
 * compare-and-set and each decrement is appended as text to the trace, unless the trace is the
 * no-op TraceBase.None instance.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlinx.atomicfu.TraceBase;

public final class AtomicCounter {
     @Deprecated
     public final static AtomicLongFieldUpdater<AtomicCounter> UPDATER = AtomicLongFieldUpdater.newUpdater(
          AtomicCounter.class,
          "a"
     );
     public final TraceBase logger;
     // The updater looks this field up by its name "a".
     public volatile long a;
     
     public AtomicCounter(long value, TraceBase.None counterLevel) {
          logger = counterLevel;
          this.a = value;
     }
     
     /**
      * Returns true only if the value equalled l and was replaced by l2; failed attempts are not
      * traced.
      */
     public final boolean compareAndSetValue(long l, long l2) {
          boolean result = UPDATER.compareAndSet(this, l, l2);
          if (result && logger != TraceBase.None.INSTANCE) {
               logger.getClass();
               logger.append("CAS(" + l + ", " + l2 + ')');
          }
          return result;
     }
     
     public final long decrementAndGet() {
          // Returns the value after subtracting one, so 5 becomes 4 and the trace records
          // decAndGet():4.
          long updated = UPDATER.decrementAndGet(this);
          if (logger != TraceBase.None.INSTANCE) {
               logger.getClass();
               logger.append("decAndGet():" + updated);
          }
          return updated;
     }
     
     @Override
     public String toString() {
          return String.valueOf(a);
     }
}
