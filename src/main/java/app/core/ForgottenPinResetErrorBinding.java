/*
 * Holds the views of the forgotten-PIN error sheet: a ConstraintLayout root, a MaterialButton, a
 * title and a subtitle. ForgottenPinErrorSheet sets the texts and the button action through these
 * public fields.
 */
package app.core;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the forgotten-PIN error sheet: its button, title and subtitle.
 * ForgottenPinErrorSheet binds it from its layout.
 */
public final class ForgottenPinResetErrorBinding implements ViewBinding {
   public final MaterialButton button;
   public final ConstraintLayout rootView;
   public final TextView subTitle;
   public final TextView title;

   /**
    * Takes the root first, then the button, subtitle and title; this order differs from the order
    * the fields are declared in.
    */
   public ForgottenPinResetErrorBinding(ConstraintLayout rootView, MaterialButton button, TextView subTitle, TextView title) {
      this.rootView = rootView;
      this.button = button;
      this.subTitle = subTitle;
      this.title = title;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
