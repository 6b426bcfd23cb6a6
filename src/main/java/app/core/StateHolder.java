/*
 * Holds one Message2 reference, set once at construction.
 */
package app.core;

public final class StateHolder {
    public final Message2 source;

    public StateHolder(Message2 source) {
        this.source = source;
    }
}
