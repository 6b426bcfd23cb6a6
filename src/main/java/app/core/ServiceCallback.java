/*
 * Binder interface whose only operation is a no-argument flush call.
 */
package app.core;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    void flush();
}
