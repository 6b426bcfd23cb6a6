/*
 * Supplies an Android context for reading flags, along with optional file overrides.
 */
package app.core;

import android.content.Context;

/** The context flags are read in, with the file overrides of a hermetic run (null when there are none). */
public abstract class FlagsContextBase {
    public abstract Context getContext();

    public abstract FileOverrides getHermeticFileOverrides();
}
