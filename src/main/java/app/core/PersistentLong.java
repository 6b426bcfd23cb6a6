package app.core;

import android.content.SharedPreferences;

public final class PersistentLong {

    public long cachedValue;
    public boolean loaded;
    public final String key;
    public final long defaultValue;
    public final PreferenceStore preferences;

    public PersistentLong(PreferenceStore store, String str, long j) {
        this.preferences = store;
        ArgumentChecks.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = j;
    }

    public final long getValue() {
        PreferenceStore store = this.preferences;
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = store.getSharedPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long value) {
        PreferenceStore store = this.preferences;
        SharedPreferences.Editor editorEdit = store.getSharedPreferences().edit();
        editorEdit.putLong(this.key, value);
        editorEdit.apply();
        this.cachedValue = value;
    }
}
