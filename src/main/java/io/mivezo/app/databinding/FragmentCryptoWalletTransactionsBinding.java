/*
 * Binds the wallet transactions screen the same way as the credit transactions screen, reusing
 * LayoutCreditTransactionsBinding for its transactions block. The whole binding is assembled in
 * inflate, with no separate bind entry point.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.mivezo.app.R;

import static io.mivezo.app.databinding.LayoutCreditTransactionsBinding.required;

/** View binding for the wallet's history screen (fragment_crypto_wallet_transactions): the action bar and the refreshable transactions block. */
public final class FragmentCryptoWalletTransactionsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final SwipeRefreshLayout refresh;
   /**
    * Same nested binding type as on the credit screens, so code that fills a credit transactions
    * block can work on this one too.
    */
   public final LayoutCreditTransactionsBinding transactionsContent;

   /**
    * Private; inflate is the only way to obtain an instance.
    */
   private FragmentCryptoWalletTransactionsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, SwipeRefreshLayout refresh, LayoutCreditTransactionsBinding transactionsContent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.refresh = refresh;
      this.transactionsContent = transactionsContent;
   }

   /**
    * With attachToParent true the view is added after inflating, so parent must be non-null; with
    * false, the parent only supplies layout params.
    */
   public static FragmentCryptoWalletTransactionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_crypto_wallet_transactions, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Arguments evaluate left to right: the LinearLayout cast first, then the action bar,
      // refresh layout and transactions block lookups.
      return new FragmentCryptoWalletTransactionsBinding((LinearLayout) root, LayoutActionbarBinding.bind(required(root, R.id.actionbar)),
            required(root, R.id.refresh), LayoutCreditTransactionsBinding.bind(required(root, R.id.transactionsContent)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
