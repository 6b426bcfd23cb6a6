/*
 * Declares typed access to Preferences keys: a presence check, key listing, writes, and two reads
 * with the same signature.
 */
package app.core;

import androidx.datastore.preferences.core.Preferences;
import java.util.List;

public interface PreferenceStore {
    boolean containsKey(Preferences.Key<?> key);

    <T> T get(Preferences.Key<T> key);

    List<Preferences.Key<?>> keys();

    <T> void put(Preferences.Key<T> key, T value);

    <T> T read(Preferences.Key<T> key);
}
