package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface for components that support tinting of compound drawables.
 */
public interface TintTarget {

  void setSupportCompoundDrawablesTintList(ColorStateList colorStateList);

  void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode);
}
