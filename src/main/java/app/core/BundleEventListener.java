/*
 * Callback contract for receiving an event name together with its Bundle payload.
 */
package app.core;

import android.os.Bundle;

public interface BundleEventListener {
    void onBundleEvent(String name, Bundle bundle);
}
