/*
 * Binds the credit screen into typed fields, keeping both the action bar and the transactions
 * block as nested bindings. Every child is fetched through the generic helper required from
 * LayoutCreditTransactionsBinding, so this class has no lookup or error code of its own.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

import static io.mivezo.app.databinding.LayoutCreditTransactionsBinding.required;

/**
 * View binding for the credit screen (fragment_credit): the action bar, the balance with its
 * shimmer, the credits label, the add-credit and shop buttons and the transactions block.
 */
public final class FragmentCreditBinding implements ViewBinding {
   /**
    * Returned by getRoot; the root must be a LinearLayout or bind throws ClassCastException.
    */
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView scrollView;
   public final ShimmerFrameLayout balanceShimmer;
   public final TextView balanceAmount;
   public final TextView balanceCurrency;
   public final TextView countryWucs;
   public final Button addCreditButton;
   public final Button shopButton;
   /**
    * Nested binding over the included transactions view, the same binding type the transaction
    * screens use.
    */
   public final LayoutCreditTransactionsBinding transactionsContent;

   /**
    * Private, so inflate and bind are the only ways to build one.
    */
   private FragmentCreditBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView scrollView, ShimmerFrameLayout balanceShimmer, TextView balanceAmount, TextView balanceCurrency, TextView countryWucs, Button addCreditButton, Button shopButton, LayoutCreditTransactionsBinding transactionsContent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.scrollView = scrollView;
      this.balanceShimmer = balanceShimmer;
      this.balanceAmount = balanceAmount;
      this.balanceCurrency = balanceCurrency;
      this.countryWucs = countryWucs;
      this.addCreditButton = addCreditButton;
      this.shopButton = shopButton;
      this.transactionsContent = transactionsContent;
   }

   /**
    * Inflates without attaching, so the parent only supplies layout params; the view is added
    * afterward when attachToParent is true, which then needs a non-null parent.
    */
   public static FragmentCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_credit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentCreditBinding bind(View view) {
      // Java evaluates these arguments left to right, so the root cast runs first and fails before
      // any child lookup, and the children are then fetched in the order written, ending with the
      // transactions block. required is generic, so each result takes the parameter's type, and a
      // view of another class fails with ClassCastException.
      return new FragmentCreditBinding((LinearLayout) view,
            LayoutActionbarBinding.bind(required(view, R.id.actionbar)), required(view, R.id.scrollView),
            required(view, R.id.balanceShimmer), required(view, R.id.balanceAmount), required(view, R.id.balanceCurrency),
            required(view, R.id.countryWucs), required(view, R.id.addCreditButton), required(view, R.id.shopButton),
            LayoutCreditTransactionsBinding.bind(required(view, R.id.transactionsContent)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
