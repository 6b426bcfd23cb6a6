package app.core;

import android.view.View;

/** A hook told when it is set up and when a view is attached to it. */
public interface ViewHook {
    void onInit();

    void attachView(View view);
}
