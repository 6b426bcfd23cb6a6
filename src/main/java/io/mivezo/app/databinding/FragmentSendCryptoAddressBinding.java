/*
 * Gives typed access to the address step of the send flow: the action bar, the destination label,
 * the address input layout and its edit text, the warning text and the next button. bind checks
 * each id in order from actionbar to nextButton. Only when all six are found does it wrap the
 * action bar and build the binding with the root cast to LinearLayout. inflate is the usual entry
 * point, while bind alone serves a view tree inflated elsewhere.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;

/**
 * View binding for the send flow's address step: the address field, its label and warning, and the next button.
 */
public final class FragmentSendCryptoAddressBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Wraps the included action bar's own views. It is created from the actionbar child only after
    * every other lookup has succeeded.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextView destinationAddrLabel;
   public final TextInputLayout addressInput;
   public final TextInputEditText addressEditText;
   public final TextView warningMessage;
   public final MaterialButton nextButton;

   public FragmentSendCryptoAddressBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView destinationAddrLabel, TextInputLayout addressInput, TextInputEditText addressEditText, TextView warningMessage, MaterialButton nextButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.destinationAddrLabel = destinationAddrLabel;
      this.addressInput = addressInput;
      this.addressEditText = addressEditText;
      this.warningMessage = warningMessage;
      this.nextButton = nextButton;
   }

   public static FragmentSendCryptoAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the layout root, not parent. Attaching, if
      // asked for, happens on the next line instead.
      View view = inflater.inflate(R.layout.fragment_send_crypto_address, parent, false);
      // parent must be non-null when attachToParent is true, since addView is called on it.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentSendCryptoAddressBinding bind(View view) {
      // Updated before each lookup, so that on failure it names the child that was not found.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.destinationAddrLabel;
         TextView destinationAddrLabel = ViewBindings.findChildViewById(view, id);
         if (destinationAddrLabel != null) {
            id = R.id.addressInput;
            TextInputLayout addressInput = ViewBindings.findChildViewById(view, id);
            if (addressInput != null) {
               id = R.id.addressEditText;
               // The edit text is searched from the root rather than from addressInput, so it only
               // needs to sit somewhere under the root to be found.
               TextInputEditText addressEditText = ViewBindings.findChildViewById(view, id);
               if (addressEditText != null) {
                  id = R.id.warningMessage;
                  TextView warningMessage = ViewBindings.findChildViewById(view, id);
                  if (warningMessage != null) {
                     id = R.id.nextButton;
                     MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
                     if (nextButton != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // LinearLayout.
                        return new FragmentSendCryptoAddressBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), destinationAddrLabel, addressInput, addressEditText, warningMessage, nextButton);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, without a warningMessage view,
      // nextButton is never looked up, and the thrown NullPointerException carries a name of the
      // form package:id/warningMessage.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
