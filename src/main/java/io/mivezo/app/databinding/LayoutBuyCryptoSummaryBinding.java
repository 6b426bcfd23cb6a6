/*
 * Binds the layout_buy_crypto_summary root to its amount, fees title, fees and total text views.
 * inflate inflates detached, optionally attaches, and calls bind. bind looks up the four children
 * in the order amount, feesTitle, fees, total inside nested null checks. The id variable tracks
 * the lookup in progress, so the thrown message names the first child missing in that order.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the buy-crypto summary: the crypto amount, the fees with their title, and the total.
 */
public final class LayoutBuyCryptoSummaryBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView amount;
   public final TextView feesTitle;
   public final TextView fees;
   public final TextView total;

   public LayoutBuyCryptoSummaryBinding(LinearLayout rootView, TextView amount, TextView feesTitle, TextView fees, TextView total) {
      this.rootView = rootView;
      this.amount = amount;
      this.feesTitle = feesTitle;
      this.fees = fees;
      this.total = total;
   }

   public static LayoutBuyCryptoSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here; with attachToParent true it must be non-null,
      // since addView is called on it.
      View view = inflater.inflate(R.layout.layout_buy_crypto_summary, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static LayoutBuyCryptoSummaryBinding bind(View view) {
      // Declared outside the nested checks so its last value reaches the error. If amount and fees
      // are both missing, only amount's id is reported, because the later lookups never run.
      int id;
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(view, id);
      if (amount != null) {
         id = R.id.feesTitle;
         TextView feesTitle = ViewBindings.findChildViewById(view, id);
         if (feesTitle != null) {
            id = R.id.fees;
            TextView fees = ViewBindings.findChildViewById(view, id);
            if (fees != null) {
               id = R.id.total;
               TextView total = ViewBindings.findChildViewById(view, id);
               if (total != null) {
                  // Reached only when all four views were found; a root that is not a LinearLayout
                  // fails the cast.
                  return new LayoutBuyCryptoSummaryBinding((LinearLayout) view, amount, feesTitle, fees, total);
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
