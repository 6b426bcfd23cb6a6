/*
 * Binding for a layout made of a single TextView, which getRoot returns as the root view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class TextViewRootHolder implements ViewBinding {
    public final TextView textView;

    public TextViewRootHolder(TextView textView) {
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return textView;
    }
}
