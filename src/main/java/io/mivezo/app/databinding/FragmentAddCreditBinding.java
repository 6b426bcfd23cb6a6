/*
 * Binds the add credit screen through inflate alone. inflate builds fragment_add_credit and passes
 * the root to the private constructor, which fills every field in field order through required,
 * imported from LayoutCreditTransactionsBinding. The action bar child is wrapped in its own
 * LayoutActionbarBinding.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

import static io.mivezo.app.databinding.LayoutCreditTransactionsBinding.required;

/** View binding for the add credit screen (fragment_add_credit): the balance and the list of payment providers. */
public final class FragmentAddCreditBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final ShimmerFrameLayout balanceShimmer;
   public final TextView balanceAmount;
   public final TextView balanceCurrency;
   public final TextView countryWucs;
   public final TextView miveZoUtilityCreditsDescription;
   public final ShimmerFrameLayout providersShimmer;
   public final RecyclerView recyclerView;

   private FragmentAddCreditBinding(View root) {
      // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is looked up.
      this.rootView = (LinearLayout) root;
      this.actionbar = LayoutActionbarBinding.bind(required(root, R.id.actionbar));
      this.balanceShimmer = required(root, R.id.balanceShimmer);
      this.balanceAmount = required(root, R.id.balanceAmount);
      this.balanceCurrency = required(root, R.id.balanceCurrency);
      this.countryWucs = required(root, R.id.countryWucs);
      this.miveZoUtilityCreditsDescription = required(root, R.id.miveZoUtilityCreditsDescription);
      this.providersShimmer = required(root, R.id.providersShimmer);
      this.recyclerView = required(root, R.id.recyclerView);
   }

   public static FragmentAddCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_add_credit, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      // Because the constructor is private, inflate is the only way to obtain this binding, and a
      // view inflated elsewhere cannot be bound.
      return new FragmentAddCreditBinding(root);
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
