/*
 * Counts hits, misses, reads, writes and errors in atomic counters, so several threads can record
 * at the same time without locks. Reads and writes both add their size to one shared totalBytes
 * counter. That total mixes the two directions and can't be split back by kind.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterStats implements StatsRecorder {
    public final AtomicLong hitCount = new AtomicLong();
    public final AtomicLong missCount = new AtomicLong();
    public final AtomicLong readCount = new AtomicLong();
    public final AtomicLong writeCount = new AtomicLong();
    public final AtomicLong totalBytes = new AtomicLong();
    public final AtomicLong errorCount = new AtomicLong();

    @Override
    public final void recordWrite(long j) {
        this.writeCount.incrementAndGet();
        this.totalBytes.addAndGet(j);
    }

    @Override
    public final void recordRead(long j) {
        this.readCount.incrementAndGet();
        this.totalBytes.addAndGet(j);
    }

    @Override
    public final void recordError() {
        this.errorCount.incrementAndGet();
    }

    @Override
    public final void recordMiss() {
        // addAndGet(1L) has the same effect as the incrementAndGet calls used for the other
        // counters.
        this.missCount.addAndGet(1L);
    }

    @Override
    public final void recordHit() {
        this.hitCount.addAndGet(1L);
    }
}
