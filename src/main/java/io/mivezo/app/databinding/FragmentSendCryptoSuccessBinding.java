/*
 * Binds the success screen of the send flow: a subtitle, the from and to address texts, the asset
 * and fee values, a total-cost list, and buttons for viewing the transaction and for finishing.
 * bind resolves the nine children in declaration order and constructs the binding once all are
 * present. Otherwise it throws, naming the first missing id. The root is cast to LinearLayout and
 * returned unchanged by getRoot.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the send flow's success screen: what was sent, from and to which address, the fee and total, and its buttons.
 */
public final class FragmentSendCryptoSuccessBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Wraps the included action bar. It is built by LayoutActionbarBinding.bind from the actionbar
    * child only after the other eight lookups succeed.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextView subtitleLabel;
   public final TextView fromAddress;
   public final TextView toAddress;
   public final TextView assetValue;
   public final TextView feesValue;
   /**
    * Its id, totalCostRecyclerView, is the same as in the amount and summary bindings, but each
    * binding searches only its own inflated tree.
    */
   public final RecyclerView totalCostRecyclerView;
   public final MaterialButton viewTransactionButton;
   public final MaterialButton doneButton;

   public FragmentSendCryptoSuccessBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView subtitleLabel, TextView fromAddress, TextView toAddress, TextView assetValue, TextView feesValue, RecyclerView totalCostRecyclerView, MaterialButton viewTransactionButton, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.subtitleLabel = subtitleLabel;
      this.fromAddress = fromAddress;
      this.toAddress = toAddress;
      this.assetValue = assetValue;
      this.feesValue = feesValue;
      this.totalCostRecyclerView = totalCostRecyclerView;
      this.viewTransactionButton = viewTransactionButton;
      this.doneButton = doneButton;
   }

   public static FragmentSendCryptoSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout root rather than parent, and bind
      // relies on that.
      View view = inflater.inflate(R.layout.fragment_send_crypto_success, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentSendCryptoSuccessBinding bind(View view) {
      // Reassigned before each lookup, so that after a null result it identifies the missing view
      // for the error message.
      int id;
      id = R.id.actionbar;
      // findChildViewById searches below the root's children and returns null if no view has this
      // id.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.subtitleLabel;
         TextView subtitleLabel = ViewBindings.findChildViewById(view, id);
         if (subtitleLabel != null) {
            id = R.id.fromAddress;
            TextView fromAddress = ViewBindings.findChildViewById(view, id);
            if (fromAddress != null) {
               id = R.id.toAddress;
               TextView toAddress = ViewBindings.findChildViewById(view, id);
               if (toAddress != null) {
                  id = R.id.assetValue;
                  TextView assetValue = ViewBindings.findChildViewById(view, id);
                  if (assetValue != null) {
                     id = R.id.feesValue;
                     TextView feesValue = ViewBindings.findChildViewById(view, id);
                     if (feesValue != null) {
                        id = R.id.totalCostRecyclerView;
                        RecyclerView totalCostRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (totalCostRecyclerView != null) {
                           id = R.id.viewTransactionButton;
                           MaterialButton viewTransactionButton = ViewBindings.findChildViewById(view, id);
                           if (viewTransactionButton != null) {
                              id = R.id.doneButton;
                              MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
                              if (doneButton != null) {
                                 // All nine lookups passed. The root cast throws
                                 // ClassCastException if the layout's root is not a LinearLayout.
                                 return new FragmentSendCryptoSuccessBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), subtitleLabel, fromAddress, toAddress, assetValue, feesValue, totalCostRecyclerView, viewTransactionButton, doneButton);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a null lookup. For example, if viewTransactionButton is absent,
      // doneButton is never searched, and the NullPointerException message ends with a name of the
      // form package:id/viewTransactionButton.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      // Returns the same LinearLayout that bind received.
      return this.rootView;
   }
}
