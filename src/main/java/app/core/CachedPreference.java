/*
 * Wraps one string entry of the SharedPreferences from a PreferencesHolder and keeps an in-memory
 * copy, so reads go to the preferences at most once per instance.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class CachedPreference {
    public final String key;
    public final PreferencesHolder storage;
    public String cacheValue;
    public boolean loaded;
    public CachedPreference(final PreferencesHolder preferenceStore, final String key) {
        this.storage = preferenceStore;
        // A null or empty key throws here, before any preference is touched.
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final void setCachedValue(final String cachedValue) {
        String key = this.key;
        SharedPreferences prefs = this.storage.getPreferences();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, cachedValue);
        edit.apply();
        this.cacheValue = cachedValue;
    }

    public final String getCachedValue() {
        // The first call reads the key and yields null if it is absent. Later calls return the
        // cached copy, so edits made to the key elsewhere are not seen.
        if(!loaded) {
            loaded = true;
            SharedPreferences prefs = this.storage.getPreferences();
            String key = this.key;
            this.cacheValue = prefs.getString(key, null);
        }
        return cacheValue;
    }


}
