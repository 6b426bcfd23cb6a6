/*
 * Holds a static HashSet containing a single string Pair, created once when the class is loaded.
 */
package app.core;

import android.util.Pair;

import java.util.Arrays;
import java.util.HashSet;

public final class DeviceExemptions implements MarkerInterface {
    public static final HashSet exemptPairs = new HashSet(Arrays.asList(new Pair("sprd", "lemp")));
}
