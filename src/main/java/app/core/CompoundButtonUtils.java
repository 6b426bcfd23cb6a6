/*
 * Returns the drawable a CompoundButton draws as its button, read straight from the widget.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonUtils {

    public static Drawable getCompoundButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
