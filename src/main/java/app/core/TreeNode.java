/*
 * Each node owns one State whose current value a later apply call receives; update and apply are
 * left to subclasses.
 */
package app.core;

/** A node that a DeferredRunnable updates, or sets to its current state, later. */
public abstract class TreeNode {
    /**
     * The field is final, so the State object never changes; only its current field does.
     */
    public final State state = new State();

    /** Recomputes the node. */
    public abstract void update();

    /** Sets the node to the given state value. */
    public abstract void apply(Object value);

    /** The node's state; current is the value apply is given. */
    public static final class State {
        public Object current;
    }
}
