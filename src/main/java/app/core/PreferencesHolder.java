/*
 * Lets preference code get its SharedPreferences without knowing where they come from.
 */
package app.core;

import android.content.SharedPreferences;

/** Gives the SharedPreferences a preference value is read from and written to. */
public interface PreferencesHolder {
    SharedPreferences getPreferences();
}
