/*
 * Gives every record a fixed parent link, so records form a chain up to a root whose parent is
 * null.
 */
package app.core;

/** Root of the record classes; holds the parent record, null for a top record such as BaseRecord. */
public abstract class RecordRoot {
    public final RecordRoot parent;

    protected RecordRoot(RecordRoot parent) {
        this.parent = parent;
    }
}
