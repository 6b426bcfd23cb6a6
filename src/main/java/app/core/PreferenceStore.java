package app.core;

import java.util.List;

/**
 * Keys carry their value type, so get, put and read stay matched to it.
 */
public interface PreferenceStore {
    boolean containsKey(PreferenceKey<?> key);

    <T> T get(PreferenceKey<T> key);

    List<PreferenceKey<?>> keys();

    <T> void put(PreferenceKey<T> key, T value);

    <T> T read(PreferenceKey<T> key);
}
