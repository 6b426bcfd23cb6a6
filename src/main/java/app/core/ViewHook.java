package app.core;

import android.view.View;

public interface ViewHook {
    void onInit();

    void attachView(View view);
}
