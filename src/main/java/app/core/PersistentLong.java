/*
 * Long setting stored in SharedPreferences under one key, with an in-memory cache. getValue reads
 * the stored value on first use only. setValue writes through and updates the cache.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PersistentLong {

    public long cachedValue;
    public boolean loaded;
    public final String key;
    public final long defaultValue;
    public final PreferencesHolder preferences;

    public PersistentLong(PreferencesHolder store, String str, long j) {
        this.preferences = store;
        // An empty or null key is rejected here before it is stored.
        Preconditions.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = j;
    }

    public final long getValue() {
        PreferencesHolder store = this.preferences;
        // After the first read, later changes made to the same key outside this object are not
        // seen.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = store.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long value) {
        PreferencesHolder store = this.preferences;
        SharedPreferences.Editor editorEdit = store.getPreferences().edit();
        editorEdit.putLong(this.key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after still returns the new value.
        editorEdit.apply();
        this.cachedValue = value;
    }
}
