/*
 * Binds the action bar, a TextInputLayout with its TextInputEditText, a MaterialButton and a
 * ProgressComponent from the fragment_forgotten_pin_enter_email layout under a FrameLayout root.
 * inflate creates the view tree and delegates to bind. bind checks each id in turn and builds the
 * binding only if all are present; otherwise it throws with the resource name of the first missing
 * id.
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
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the forgotten-PIN screen that takes the account's email: the action bar, the email field in its input layout, the button that sends the code and the progress overlay.
 */
public final class FragmentForgottenPinEnterEmailBinding implements ViewBinding {
   /**
    * The fields are declared in a different order from the constructor parameters; the
    * constructor, not this order, decides which argument lands where.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextInputEditText emailEditText;
   public final TextInputLayout emailInputLayout;
   public final ProgressComponent progressComponent;
   public final MaterialButton recoverAccountButton;
   public final FrameLayout rootView;

   /**
    * Takes the input layout before the edit text, the same order bind finds them in. No argument
    * is checked, so only bind guarantees non-null fields.
    */
   public FragmentForgottenPinEnterEmailBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout emailInputLayout, TextInputEditText emailEditText, MaterialButton recoverAccountButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.emailInputLayout = emailInputLayout;
      this.emailEditText = emailEditText;
      this.recoverAccountButton = recoverAccountButton;
      this.progressComponent = progressComponent;
   }

   /**
    * The view is added to parent before bind runs, so a bind failure leaves it attached. With
    * attachToParent true and a null parent, addView throws a NullPointerException first.
    */
   public static FragmentForgottenPinEnterEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_forgotten_pin_enter_email, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentForgottenPinEnterEmailBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         // emailInputLayout and emailEditText are found separately from the root in two
         // independent lookups, and either one missing stops the chain.
         id = R.id.emailInputLayout;
         TextInputLayout emailInputLayout = ViewBindings.findChildViewById(view, id);
         if (emailInputLayout != null) {
            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(view, id);
            if (emailEditText != null) {
               id = R.id.recoverAccountButton;
               MaterialButton recoverAccountButton = ViewBindings.findChildViewById(view, id);
               if (recoverAccountButton != null) {
                  id = R.id.progressComponent;
                  ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                  if (progressComponent != null) {
                     return new FragmentForgottenPinEnterEmailBinding((FrameLayout)view, actionbar, emailInputLayout, emailEditText, recoverAccountButton, progressComponent);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
