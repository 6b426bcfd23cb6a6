/*
 * Holds one SessionHolder, fixed at construction, through which the state is reached.
 */
package app.core;

/** Owns the session state that SessionUpdateTask updates. */
public final class SessionOwner {
    public final SessionHolder state;

    public SessionOwner(SessionHolder state) {
        this.state = state;
    }
}
