/*
 * Read-only Map.Entry holding a key and a value, either of which may be null. Its equals and
 * hashCode follow the Map.Entry contract, so it compares equal to an entry from any map with an
 * equal key and value.
 */
package app.core;

import com.google.common.base.Objects;
import com.google.common.cache.RemovalCause;

import java.util.Map;

public final class ImmutableEntry<K, V> implements Map.Entry<K, V> {
    public final K key;
    public final V value;

    public ImmutableEntry(K key, V value, RemovalCause removalCause) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Objects.equal treats two nulls as equal and never calls equals on a null.
            return Objects.equal(this.key, entry.getKey()) && Objects.equal(this.value, entry.getValue());
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final K getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final V getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        int keyHash;
        K k = this.key;
        int valueHash = 0;
        if (k == null) {
            keyHash = 0;
        } else {
            keyHash = k.hashCode();
        }
        V v = this.value;
        if (v != null) {
            valueHash = v.hashCode();
        }
        // Null counts as 0 and the two hashes are XORed, as the Map.Entry contract defines; for
        // example, key hash 5 and value hash 3 give 6.
        return keyHash ^ valueHash;
    }

    @Override // java.util.Map.Entry
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
