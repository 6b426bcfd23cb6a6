/*
 * Counter callbacks that a cache reports to, one per kind of event; only reads and writes carry a
 * byte count.
 */
package app.core;

/** Records cache traffic: hits, misses, reads and writes with their sizes in bytes, and errors. */
public interface StatsRecorder {
    void recordWrite(long bytes);

    void recordRead(long bytes);

    void recordError();

    void recordMiss();

    void recordHit();
}
