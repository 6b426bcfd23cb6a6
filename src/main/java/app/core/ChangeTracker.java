/*
 * One process-wide counter shared by all flags; its atomic operations keep increments from
 * different threads from racing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts changes of the flag values; a flag whose cached count differs reads its value again. */
public class ChangeTracker {
    public static final AtomicInteger counter = new AtomicInteger();
}
