/*
 * Key that pairs an object, compared by reference, with an int index. Two keys match only for the
 * same instance and the same index.
 */
package app.core;

public final class IdentityKey {
    public final int index;
    public final Object value;

    public IdentityKey(Object obj, int i) {
        this.value = obj;
        this.index = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) obj;
        Object obj2 = this.value;
        return obj2 == identityKey.value && this.index == identityKey.index;
    }

    @Override
    public int hashCode() {
        // identityHashCode agrees with the == test in equals. For example, the same object at
        // index 1 and index 2 hashes to values one apart.
        return (System.identityHashCode(this.value) * 65535) + this.index;
    }
}
