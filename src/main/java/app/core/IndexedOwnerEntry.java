/*
 * Pairs a replaceable owner reference with a fixed integer index.
 */
package app.core;

public final class IndexedOwnerEntry extends yx3 {
    public ai owner;
    public final int index;

    public IndexedOwnerEntry(ai owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
