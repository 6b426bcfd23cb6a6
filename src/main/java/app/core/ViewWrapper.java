package app.core;

import android.view.View;

/** Holds the view it wraps. */
public class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
