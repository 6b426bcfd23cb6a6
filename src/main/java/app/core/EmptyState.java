/*
 * Connection state that has no source node list and only records whether it is active.
 */
package app.core;

public final class EmptyState implements ConnectionState {

    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        // Inactive states print as "New", so the output is "Empty{New}" or "Empty{Active}".
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final StateNodeList getSource() {
        // An empty state is never backed by a node list, so callers must handle null here.
        return null;
    }
}
