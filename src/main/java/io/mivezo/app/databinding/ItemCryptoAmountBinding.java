/*
 * Binds an inflated item_crypto_amount row to its token name, available amount, amount layout and
 * edit text. inflate inflates the layout detached, optionally adds it to the parent, then calls
 * bind. bind looks up the four children in a fixed order through nested null checks. The variable
 * id always holds the id of the lookup in progress, so when a check fails the exception names that
 * id.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;

/**
 * View binding for one token row of the send flow's amount step: its name, balance and amount field.
 */
public final class ItemCryptoAmountBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView tokenNameTextView;
   public final TextView availableAmountTextView;
   public final TextInputLayout amountInput;
   /**
    * Looked up by its own id under the root rather than taken from amountInput, so both views must
    * carry their ids in the layout.
    */
   public final TextInputEditText amountEditText;

   public ItemCryptoAmountBinding(LinearLayout rootView, TextView tokenNameTextView, TextView availableAmountTextView, TextInputLayout amountInput, TextInputEditText amountEditText) {
      this.rootView = rootView;
      this.tokenNameTextView = tokenNameTextView;
      this.availableAmountTextView = availableAmountTextView;
      this.amountInput = amountInput;
      this.amountEditText = amountEditText;
   }

   public static ItemCryptoAmountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_crypto_amount, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static ItemCryptoAmountBinding bind(View view) {
      // Declared outside the nested checks so the id of the last lookup tried reaches the error
      // message below; for example, a missing amountInput leaves id equal to R.id.amountInput, and
      // amountEditText is never looked up.
      int id;
      id = R.id.tokenNameTextView;
      TextView tokenNameTextView = ViewBindings.findChildViewById(view, id);
      if (tokenNameTextView != null) {
         id = R.id.availableAmountTextView;
         TextView availableAmountTextView = ViewBindings.findChildViewById(view, id);
         if (availableAmountTextView != null) {
            id = R.id.amountInput;
            TextInputLayout amountInput = ViewBindings.findChildViewById(view, id);
            if (amountInput != null) {
               id = R.id.amountEditText;
               TextInputEditText amountEditText = ViewBindings.findChildViewById(view, id);
               if (amountEditText != null) {
                  // Reached only when all four lookups found a view. The root cast throws
                  // ClassCastException if the layout's root is not a LinearLayout.
                  return new ItemCryptoAmountBinding((LinearLayout) view, tokenNameTextView, availableAmountTextView, amountInput, amountEditText);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
