/*
 * Ties the paper-wallet welcome-back sheet's layout to its animation view, passphrase field and OK
 * button through bind, which takes a root that is already inflated.
 */
package io.mivezo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.mivezo.app.R;

/**
 * View binding for the paper-wallet welcome-back sheet: the check-mark animation, the passphrase field and the OK button.
 */
public final class BottomSheetPaperWalletWelcomeBackBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LottieAnimationView icon;
   public final TextInputEditText passphraseEditText;
   public final MaterialButton okButton;

   public BottomSheetPaperWalletWelcomeBackBinding(LinearLayout rootView, LottieAnimationView icon, TextInputEditText passphraseEditText, MaterialButton okButton) {
      this.rootView = rootView;
      this.icon = icon;
      this.passphraseEditText = passphraseEditText;
      this.okButton = okButton;
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static BottomSheetPaperWalletWelcomeBackBinding bind(View view) {
      // id is reassigned before every lookup so that the failure path can report exactly which
      // child was not found.
      int id;
      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) return missing(view, id);
      id = R.id.passphraseEditText;
      TextInputEditText passphraseEditText = ViewBindings.findChildViewById(view, id);
      if (passphraseEditText == null) return missing(view, id);
      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(view, id);
      if (okButton == null) return missing(view, id);
      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new BottomSheetPaperWalletWelcomeBackBinding((LinearLayout) view, icon, passphraseEditText, okButton);
   }

   /**
    * Declared to return the binding type so each check can read return missing(...), yet it never
    * returns: it always throws NullPointerException naming the resource. For example, the name
    * ends in id/okButton when only the button is absent.
    */
   private static BottomSheetPaperWalletWelcomeBackBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
