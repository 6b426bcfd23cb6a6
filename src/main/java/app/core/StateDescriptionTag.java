/*
 * An accessibility property for a view's state description, stored under a tag id and read or
 * written through the Api30Access accessors.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.mapbox.maps.R;

public final class StateDescriptionTag extends ViewCompatSupport.AccessibilityProperty {
  public StateDescriptionTag() {
    super(R.id.tag_state_description, CharSequence.class, 64, 30);
  }

  @Override
  public final Object getValue(View view) {
    return ViewCompatSupport.Api30Access.getStateDescription(view);
  }

  @Override
  public final void setValue(View view, Object value) {
    ViewCompatSupport.Api30Access.setStateDescription(view, (CharSequence) value);
  }

  @Override
  public final boolean isValueChanged(Object oldValue, Object newValue) {
    // Compares the text contents with TextUtils.equals, so two null values count as unchanged and
    // equal text in different CharSequence types does too.
    return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
  }
}
