/*
 * Immutable value holding a copied list, a position and an enabled flag that is always false.
 * Equality, hashing and text use only the list and the flag, never the position.
 */
package app.core;

import java.util.ArrayList;

public final class FlaggedList {
    public final ArrayList<?> items;
    public final int position;
    public final boolean enabled;

    public FlaggedList(int item, ArrayList<?> values) {
        this.items = new ArrayList<>(values);
        this.position = item;
        this.enabled = false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlaggedList)) {
            return false;
        }
        FlaggedList list = (FlaggedList) other;
        return this.items.equals(list.items) && this.enabled == list.enabled;
    }

    @Override
    public int hashCode() {

        int val1 = this.items.hashCode();

        boolean val2 = this.enabled;

        // Boolean.hashCode gives 1237 for false. An empty list hashes to 1, so the result is 1 ^
        // 1237 = 1236.
        return val1 ^ Boolean.valueOf(val2).hashCode();
    }

    @Override
    public String toString() {

        ArrayList<?> items = this.items;

        return "{ " + items + " }";

    }
}
