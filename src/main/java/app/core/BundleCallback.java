/*
 * Callback that receives a Bundle together with its name.
 */
package app.core;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(String bundleName, Bundle bundle);
}
