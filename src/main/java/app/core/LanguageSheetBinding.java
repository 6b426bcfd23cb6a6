/*
 * Holds the language sheet's views as final fields that the constructor sets once; getRoot returns
 * the ConstraintLayout root that the sheet displays.
 */
package app.core;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the sheet that chooses the app's language: the list of languages and the continue
 * button. LanguageChooserSheet binds it from its layout.
 */
public final class LanguageSheetBinding implements ViewBinding {
   public final Button continueButton;
   public final LinearLayout languageLinearLayout;
   public final ConstraintLayout rootView;

   public LanguageSheetBinding(ConstraintLayout rootView, Button continueButton, LinearLayout languageLinearLayout) {
      this.rootView = rootView;
      this.continueButton = continueButton;
      this.languageLinearLayout = languageLinearLayout;
   }

   /**
    * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
    * cast.
    */
   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
