package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzf;

/** Shared static helpers. */
public final class e95 {
    private e95() {
    }

    /** Checks that index is a valid position in a list of the given size (0..size). */
    public static int P0(int index, int size) {
        return zzf.zzb(index, size, "index");
    }
}
