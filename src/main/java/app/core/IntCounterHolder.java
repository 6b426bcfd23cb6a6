/*
 * Holder whose only member is a no-argument constructor; it has no fields.
 */
package app.core;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class IntCounterHolder {
    public IntCounterHolder() {
        new SparseIntArray();
        new HashMap();
    }
}
