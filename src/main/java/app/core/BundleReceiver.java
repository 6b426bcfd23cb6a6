/*
 * A binder interface with one call, send, that delivers a Bundle to the receiver.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

/** Receives a bundle from the measurement service (IBundleReceiver). */
public interface BundleReceiver extends IInterface {
    void send(Bundle bundle);
}
