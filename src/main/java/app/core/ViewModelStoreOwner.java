/*
 * Interface for objects that hand out an AndroidX ViewModelStore.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
