/*
 * Wraps one boolean SharedPreferences entry with an in-memory copy. The first getValue reads
 * storage once, and setValue writes through to storage and to the copy.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final PreferencesHolder preferences;
    public boolean value;
    public boolean loaded = false;

    public BooleanPreference(PreferencesHolder preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        // After the first load, getValue never rereads storage.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
        editor.putBoolean(this.key, value);
        // apply commits to disk asynchronously, so this returns without waiting for the write.
        editor.apply();
        this.value = value;
    }
}
