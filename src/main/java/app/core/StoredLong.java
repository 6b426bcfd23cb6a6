/*
 * Writes one long preference under a key that is fixed at construction.
 */
package app.core;

import android.content.SharedPreferences;

/** A long kept in shared preferences under its key. */
public final class StoredLong {
    public final SharedPreferences preferences;
    public final String key;

    public StoredLong(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final void set(long value) {
        // apply commits to memory at once and to disk in the background, so a later read sees the
        // value at once.
        this.preferences.edit().putLong(this.key, value).apply();
    }
}
