/*
 * Binds the buy credit layout: the balance display with its shimmer placeholder, paired credit and
 * fiat amount inputs, cost texts and the buy button. There is no bind method. inflate creates the
 * tree, and the private constructor fills every field, getting each view through the statically
 * imported required helper from LayoutCreditTransactionsBinding.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import io.mivezo.app.R;

import static io.mivezo.app.databinding.LayoutCreditTransactionsBinding.required;

/** View binding for the buy credit screen (fragment_buy_credit): balance, credit and fiat amounts, and the buy button. */
public final class FragmentBuyCreditBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView buyCreditTitle;
   public final TextView buyCreditDescription;
   public final ShimmerFrameLayout balanceShimmer;
   public final TextView balanceAmount;
   public final TextView balanceCurrency;
   public final TextView countryWucs;
   public final TextInputLayout creditAmountInputLayout;
   public final TextInputEditText creditAmountEditText;
   public final TextInputLayout fiatAmountInputLayout;
   public final TextInputEditText fiatAmountEditText;
   public final TextView amount;
   public final TextView totalCost;
   public final Button buyCreditsButton;

   /**
    * Private and called only from inflate, so an instance always wraps a freshly inflated
    * fragment_buy_credit tree. Fields are filled in declaration order, with the root cast to
    * LinearLayout first.
    */
   private FragmentBuyCreditBinding(View root) {
      this.rootView = (LinearLayout) root;
      // The included action bar's view is fetched through required and then wrapped in its own
      // binding.
      this.actionbar = LayoutActionbarBinding.bind(required(root, R.id.actionbar));
      this.buyCreditTitle = required(root, R.id.buyCreditTitle);
      this.buyCreditDescription = required(root, R.id.buyCreditDescription);
      this.balanceShimmer = required(root, R.id.balanceShimmer);
      this.balanceAmount = required(root, R.id.balanceAmount);
      this.balanceCurrency = required(root, R.id.balanceCurrency);
      this.countryWucs = required(root, R.id.countryWucs);
      this.creditAmountInputLayout = required(root, R.id.creditAmountInputLayout);
      this.creditAmountEditText = required(root, R.id.creditAmountEditText);
      this.fiatAmountInputLayout = required(root, R.id.fiatAmountInputLayout);
      this.fiatAmountEditText = required(root, R.id.fiatAmountEditText);
      this.amount = required(root, R.id.amount);
      this.totalCost = required(root, R.id.totalCost);
      this.buyCreditsButton = required(root, R.id.buyCreditsButton);
   }

   /**
    * Passes parent while inflating but attaches only when asked; with attachToParent true, a null
    * parent makes addView throw.
    */
   public static FragmentBuyCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_buy_credit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new FragmentBuyCreditBinding(root);
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
