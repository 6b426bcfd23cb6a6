/*
 * Binds an inflated item_credit_transaction row to its date and amount views. With no bind method
 * and a private constructor, inflate is the only way to build one; it reuses
 * LayoutCreditTransactionsBinding.required, which throws on a missing id.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.mivezo.app.R;

import static io.mivezo.app.databinding.LayoutCreditTransactionsBinding.required;

/** View binding for one row of the credit transactions list (item_credit_transaction): its date and amount. */
public final class ItemCreditTransactionBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView transactionDate;
   public final TextView transactionAmount;

   private ItemCreditTransactionBinding(LinearLayout rootView, TextView transactionDate, TextView transactionAmount) {
      this.rootView = rootView;
      this.transactionDate = transactionDate;
      this.transactionAmount = transactionAmount;
   }

   public static ItemCreditTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached so the row's own root comes back; with attachToParent true, parent must
      // be non-null.
      View root = inflater.inflate(R.layout.item_credit_transaction, parent, false);
      if (attachToParent) parent.addView(root);
      // The date is looked up before the amount, so when both are missing the date's id is the one
      // reported.
      return new ItemCreditTransactionBinding((LinearLayout) root, required(root, R.id.transactionDate), required(root, R.id.transactionAmount));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
