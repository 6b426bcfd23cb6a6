/*
 * Holds final references to the views of the forgotten-PIN code screen. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * finds each required child by ID in a fixed order and throws on the first one that is absent. The
 * action bar child is wrapped in its own LayoutActionbarBinding, so its views are reached through
 * that nested object rather than the root.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the forgotten-PIN screen that takes the emailed code: the action bar, the subtitle, the six digit fields, the verify and resend buttons and the progress overlay.
 */
public final class FragmentForgottenPinVerificationCodeBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * The six code digits are kept as separate fields in layout order, digit1 through digit6;
    * nothing in this class reads their text or joins it into one code.
    */
   public final EditText digit1;
   public final EditText digit2;
   public final EditText digit3;
   public final EditText digit4;
   public final EditText digit5;
   public final EditText digit6;
   public final ProgressComponent progressComponent;
   public final TextView resendCodeButton;
   public final FrameLayout rootView;
   public final TextView subtitle;
   public final MaterialButton verifyEmailButton;

   /**
    * Does no checks and stores whatever is passed, including null; bind is the path that
    * guarantees every view is present.
    */
   public FragmentForgottenPinVerificationCodeBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextView subtitle, EditText digit1, EditText digit2, EditText digit3, EditText digit4, EditText digit5, EditText digit6, MaterialButton verifyEmailButton, TextView resendCodeButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.subtitle = subtitle;
      this.digit1 = digit1;
      this.digit2 = digit2;
      this.digit3 = digit3;
      this.digit4 = digit4;
      this.digit5 = digit5;
      this.digit6 = digit6;
      this.verifyEmailButton = verifyEmailButton;
      this.resendCodeButton = resendCodeButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentForgottenPinVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding the view afterwards keeps the returned view as the layout
      // root; with true, LayoutInflater.inflate would return the parent instead, and bind would
      // search the wrong view.
      View view = inflater.inflate(R.layout.fragment_forgotten_pin_verification_code, parent, false);
      // When attachToParent is true, parent is used directly, so it must be non-null in that case.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Each success nests the next check, so the constructor runs only when all eleven children are
    * present under the root.
    */
   public static FragmentForgottenPinVerificationCodeBinding bind(View view) {
      // id is reassigned before each lookup and left unchanged on failure, which the error message
      // after the nest relies on.
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // The nested binding is built as soon as the action bar is found, before the remaining
         // children are checked.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.subtitle;
         TextView subtitle = ViewBindings.findChildViewById(view, id);
         if (subtitle != null) {
            id = R.id.digit1;
            EditText digit1 = ViewBindings.findChildViewById(view, id);
            if (digit1 != null) {
               id = R.id.digit2;
               EditText digit2 = ViewBindings.findChildViewById(view, id);
               if (digit2 != null) {
                  id = R.id.digit3;
                  EditText digit3 = ViewBindings.findChildViewById(view, id);
                  if (digit3 != null) {
                     id = R.id.digit4;
                     EditText digit4 = ViewBindings.findChildViewById(view, id);
                     if (digit4 != null) {
                        id = R.id.digit5;
                        EditText digit5 = ViewBindings.findChildViewById(view, id);
                        if (digit5 != null) {
                           id = R.id.digit6;
                           EditText digit6 = ViewBindings.findChildViewById(view, id);
                           if (digit6 != null) {
                              id = R.id.verifyEmailButton;
                              MaterialButton verifyEmailButton = ViewBindings.findChildViewById(view, id);
                              if (verifyEmailButton != null) {
                                 id = R.id.resendCodeButton;
                                 TextView resendCodeButton = ViewBindings.findChildViewById(view, id);
                                 if (resendCodeButton != null) {
                                    id = R.id.progressComponent;
                                    ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                                    if (progressComponent != null) {
                                       // The cast assumes the layout root is a FrameLayout; a
                                       // different root type fails here with ClassCastException
                                       // rather than the missing-view error.
                                       return new FragmentForgottenPinVerificationCodeBinding((FrameLayout)view, actionbar, subtitle, digit1, digit2, digit3, digit4, digit5, digit6, verifyEmailButton, resendCodeButton, progressComponent);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; for example, if everything through digit5 is
      // found but digit6 is not, id still holds R.id.digit6 and the message ends with that view's
      // full resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the same FrameLayout that bind was given, typed narrower than View.
    */
   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
