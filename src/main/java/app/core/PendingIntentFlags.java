/*
 * Flag value that is nonzero only from Android S onward.
 */
package app.core;

import android.os.Build;

public final class PendingIntentFlags {

    public static final int mutableFlag =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 33554432 : 0;
}
