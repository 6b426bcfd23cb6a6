/*
 * Mutable index box that starts at -1, before any zero-based position.
 */
package app.core;

public final class IndexHolder {
    public int index;

    public IndexHolder() {
        super();
        this.index = -1;
    }
}
