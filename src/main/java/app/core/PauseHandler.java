/*
 * Pairs an owner with a single PauseTask slot, pending, which is null until one is set.
 */
package app.core;

/** Holds the pause task waiting to run for its owner. */
public final class PauseHandler {
    public final Object owner;
    public PauseTask pending;

    public PauseHandler(Object owner) {
        this.owner = owner;
    }
}
