/*
 * Gives typed access to the verify-mobile-number screen. inflate builds the layout unattached,
 * adds it to the parent only when attachToParent is true and passes the root to bind. bind checks
 * its nine children one after another with early exits instead of nesting, handing each failure to
 * missing. Only after all are found does it wrap the action bar view in its own
 * LayoutActionbarBinding and build the binding.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the verify-mobile-number screen: the action bar, the four code digits, the verify, resend and edit buttons and the progress overlay.
 */
public final class FragmentKycVerifyMobileNumberBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * Four code digits, digit1 to digit4, held as TextInputEditText; nothing in this class reads or
    * combines their text.
    */
   public final TextInputEditText digit1;
   public final TextInputEditText digit2;
   public final TextInputEditText digit3;
   public final TextInputEditText digit4;
   public final MaterialButton verifyMobileNumberButton;
   public final MaterialButton resendCodeButton;
   public final MaterialButton editMobileNumberButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   public FragmentKycVerifyMobileNumberBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextInputEditText digit1, TextInputEditText digit2,
         TextInputEditText digit3, TextInputEditText digit4, MaterialButton verifyMobileNumberButton, MaterialButton resendCodeButton,
         MaterialButton editMobileNumberButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.digit1 = digit1;
      this.digit2 = digit2;
      this.digit3 = digit3;
      this.digit4 = digit4;
      this.verifyMobileNumberButton = verifyMobileNumberButton;
      this.resendCodeButton = resendCodeButton;
      this.editMobileNumberButton = editMobileNumberButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentKycVerifyMobileNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The false argument keeps the returned view as the layout root; with true, inflate would
      // return the parent and bind would look in the wrong place.
      View view = inflater.inflate(R.layout.fragment_kyc_verify_mobile_number, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentKycVerifyMobileNumberBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      // Each check returns the result of missing, which never returns normally, so control stops
      // at the first null; for example, with digit3 absent, digit4 and later views are never
      // searched.
      if (actionbar == null) return missing(view, id);
      id = R.id.digit1;
      TextInputEditText digit1 = ViewBindings.findChildViewById(view, id);
      if (digit1 == null) return missing(view, id);
      id = R.id.digit2;
      TextInputEditText digit2 = ViewBindings.findChildViewById(view, id);
      if (digit2 == null) return missing(view, id);
      id = R.id.digit3;
      TextInputEditText digit3 = ViewBindings.findChildViewById(view, id);
      if (digit3 == null) return missing(view, id);
      id = R.id.digit4;
      TextInputEditText digit4 = ViewBindings.findChildViewById(view, id);
      if (digit4 == null) return missing(view, id);
      id = R.id.verifyMobileNumberButton;
      MaterialButton verifyMobileNumberButton = ViewBindings.findChildViewById(view, id);
      if (verifyMobileNumberButton == null) return missing(view, id);
      id = R.id.resendCodeButton;
      MaterialButton resendCodeButton = ViewBindings.findChildViewById(view, id);
      if (resendCodeButton == null) return missing(view, id);
      id = R.id.editMobileNumberButton;
      MaterialButton editMobileNumberButton = ViewBindings.findChildViewById(view, id);
      if (editMobileNumberButton == null) return missing(view, id);
      id = R.id.progressComponent;
      ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
      if (progressComponent == null) return missing(view, id);
      // LayoutActionbarBinding.bind runs last here, after every other view has been found, and the
      // cast needs a FrameLayout root or throws ClassCastException.
      return new FragmentKycVerifyMobileNumberBinding((FrameLayout) view, LayoutActionbarBinding.bind(actionbar), digit1, digit2, digit3, digit4,
            verifyMobileNumberButton, resendCodeButton, editMobileNumberButton, progressComponent);
   }

   /**
    * Declared to return the binding type only so each check can be written as a return statement;
    * it always throws, and the message uses the full resource name of id.
    */
   private static FragmentKycVerifyMobileNumberBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
