/*
 * Turns one scan-mode card's layout into typed fields. inflate creates it from
 * component_scan_mode_selector and attaches it only on request, and bind fetches seven children in
 * a fixed order, throwing through missing at the first absent one. The card has two areas: the
 * mode row with its radio check, title and subtitle, and the settings row with its own title and
 * subtitle. Each area is kept both as its LinearLayout and as its inner views.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.radiobutton.MaterialRadioButton;
import io.mivezo.app.R;

/**
 * View binding for one scan mode card: its radio button and texts and its settings button.
 */
public final class ComponentScanModeSelectorBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * modeRadioButton is a LinearLayout; the actual radio widget is selectionCheck.
    */
   public final LinearLayout modeRadioButton;
   public final MaterialRadioButton selectionCheck;
   public final TextView radioButtonTitle;
   public final TextView radioButtonSubtitle;
   public final LinearLayout settingsButton;
   public final TextView buttonTitle;
   public final TextView buttonSubtitle;

   public ComponentScanModeSelectorBinding(LinearLayout rootView, LinearLayout modeRadioButton, MaterialRadioButton selectionCheck, TextView radioButtonTitle, TextView radioButtonSubtitle, LinearLayout settingsButton, TextView buttonTitle, TextView buttonSubtitle) {
      this.rootView = rootView;
      this.modeRadioButton = modeRadioButton;
      this.selectionCheck = selectionCheck;
      this.radioButtonTitle = radioButtonTitle;
      this.radioButtonSubtitle = radioButtonSubtitle;
      this.settingsButton = settingsButton;
      this.buttonTitle = buttonTitle;
      this.buttonSubtitle = buttonSubtitle;
   }

   public static ComponentScanModeSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only lends layout params during inflation. It must be non-null if attachToParent is
      // true, since addView is then called on it.
      View view = inflater.inflate(R.layout.component_scan_mode_selector, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static ComponentScanModeSelectorBinding bind(View view) {
      // id always holds the id being looked up, and that is what missing reports when the lookup
      // returns null.
      int id;
      id = R.id.modeRadioButton;
      LinearLayout modeRadioButton = ViewBindings.findChildViewById(view, id);
      if (modeRadioButton == null) return missing(view, id);
      id = R.id.selectionCheck;
      MaterialRadioButton selectionCheck = ViewBindings.findChildViewById(view, id);
      if (selectionCheck == null) return missing(view, id);
      id = R.id.radioButtonTitle;
      TextView radioButtonTitle = ViewBindings.findChildViewById(view, id);
      if (radioButtonTitle == null) return missing(view, id);
      id = R.id.radioButtonSubtitle;
      TextView radioButtonSubtitle = ViewBindings.findChildViewById(view, id);
      if (radioButtonSubtitle == null) return missing(view, id);
      id = R.id.settingsButton;
      LinearLayout settingsButton = ViewBindings.findChildViewById(view, id);
      if (settingsButton == null) return missing(view, id);
      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(view, id);
      if (buttonTitle == null) return missing(view, id);
      id = R.id.buttonSubtitle;
      TextView buttonSubtitle = ViewBindings.findChildViewById(view, id);
      if (buttonSubtitle == null) return missing(view, id);
      // The root is cast only after all seven lookups, so a missing child is reported before a
      // root of the wrong type.
      return new ComponentScanModeSelectorBinding((LinearLayout) view, modeRadioButton, selectionCheck, radioButtonTitle, radioButtonSubtitle, settingsButton, buttonTitle, buttonSubtitle);
   }

   /**
    * Never returns normally; the return type only lets bind write return missing(...) on each
    * check.
    */
   private static ComponentScanModeSelectorBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
