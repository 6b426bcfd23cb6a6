/*
 * Binds the e-mail entry layout: the included action bar, the input layout with its edit text, and
 * the next button become typed fields. inflate creates the tree and passes its root to bind. bind
 * checks each required child in turn and constructs the binding only once all are found.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;

/**
 * View binding for the buy-crypto e-mail step: its action bar, the e-mail field and the next button.
 */
public final class FragmentBuyCryptoEnterEmailBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextInputLayout emailInputLayout;
   public final TextInputEditText emailEditText;
   public final MaterialButton nextButton;

   public FragmentBuyCryptoEnterEmailBinding(LinearLayout rootView, LayoutActionbarBinding actionbar,
         TextInputLayout emailInputLayout, TextInputEditText emailEditText, MaterialButton nextButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.emailInputLayout = emailInputLayout;
      this.emailEditText = emailEditText;
      this.nextButton = nextButton;
   }

   public static FragmentBuyCryptoEnterEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_buy_crypto_enter_email, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Nested checks run in field order, and id is updated before each one, so the throw names the
    * first missing view. With the input layout present but emailEditText absent, it reports
    * R.id.emailEditText and nextButton is never looked up.
    */
   public static FragmentBuyCryptoEnterEmailBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         id = R.id.emailInputLayout;
         TextInputLayout emailInputLayout = ViewBindings.findChildViewById(view, id);
         if (emailInputLayout != null) {
            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(view, id);
            if (emailEditText != null) {
               id = R.id.nextButton;
               MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
               if (nextButton != null) {
                  // The action bar binding is created only now, once every lookup has succeeded,
                  // and the root is cast to LinearLayout.
                  return new FragmentBuyCryptoEnterEmailBinding((LinearLayout) view,
                        LayoutActionbarBinding.bind(actionbar), emailInputLayout, emailEditText, nextButton);
               }
            }
         }
      }

      // Reached from any failed check; getResourceName converts the last ID tried into its
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
