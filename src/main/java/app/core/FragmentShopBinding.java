/*
 * Inflates the fragment_shop layout and gathers its required views into one holder, so callers
 * reach each view through a field instead of repeated lookups. inflate builds the view tree and
 * passes its root to bind. bind finds every view by id in a fixed order and wraps the included
 * action bar in its own binding. Only then does it call the constructor. A lookup that finds
 * nothing stops binding at once with a NullPointerException naming that id, so a returned instance
 * always has every field set.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the shop screen (fragment_shop): balance, data bundle and eSIM cards, the gift card search and list.
 */
public final class FragmentShopBinding implements ViewBinding {
   /**
    * The layout's root, returned by getRoot; bind casts the passed view to CoordinatorLayout, so
    * the layout's root must be one or the cast throws ClassCastException.
    */
   public final CoordinatorLayout rootView;
   /**
    * Binding of the included action bar layout, built by LayoutActionbarBinding.bind on the view
    * found under R.id.actionbar rather than held as a single view.
    */
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView scrollView;
   public final MaterialCardView creditBalanceCard;
   public final ShimmerFrameLayout balanceShimmer;
   public final TextView balanceAmount;
   public final TextView balanceCurrency;
   public final FrameLayout dataBundlesContainer;
   public final MaterialCardView dataBundlesCard;
   public final TextView dataBundlesSummary;
   public final FrameLayout eSimContainer;
   public final MaterialCardView eSimCard;
   public final EditText giftCardSearchBarEditText;
   public final TextView errorComponent;
   public final RecyclerView shopProductsRecyclerView;

   /**
    * Stores the views as given with no checks; bind is the path that ensures none is null.
    */
   public FragmentShopBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView scrollView, MaterialCardView creditBalanceCard, ShimmerFrameLayout balanceShimmer, TextView balanceAmount, TextView balanceCurrency, FrameLayout dataBundlesContainer, MaterialCardView dataBundlesCard, TextView dataBundlesSummary, FrameLayout eSimContainer, MaterialCardView eSimCard, EditText giftCardSearchBarEditText, TextView errorComponent, RecyclerView shopProductsRecyclerView) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.scrollView = scrollView;
      this.creditBalanceCard = creditBalanceCard;
      this.balanceShimmer = balanceShimmer;
      this.balanceAmount = balanceAmount;
      this.balanceCurrency = balanceCurrency;
      this.dataBundlesContainer = dataBundlesContainer;
      this.dataBundlesCard = dataBundlesCard;
      this.dataBundlesSummary = dataBundlesSummary;
      this.eSimContainer = eSimContainer;
      this.eSimCard = eSimCard;
      this.giftCardSearchBarEditText = giftCardSearchBarEditText;
      this.errorComponent = errorComponent;
      this.shopProductsRecyclerView = shopProductsRecyclerView;
   }

   public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false so the root gets layout params from parent without
      // being added to it; it is added afterwards only when asked, and parent must then be
      // non-null.
      View root = inflater.inflate(R.layout.fragment_shop, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * findChildViewById searches the descendants of view, not view itself, so every id here must
    * sit below the root. Lookups run in field order and the first absent one is reported: with
    * both balanceAmount and errorComponent absent, the message names balanceAmount.
    */
   public static FragmentShopBinding bind(View view) {
      // Holds the id being looked up, so the failure path can name it.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // The action bar is bound as soon as it is found; if a later view is absent, this binding is
      // dropped along with the exception.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) return missing(view, id);
      id = R.id.creditBalanceCard;
      MaterialCardView creditBalanceCard = ViewBindings.findChildViewById(view, id);
      if (creditBalanceCard == null) return missing(view, id);
      id = R.id.balanceShimmer;
      ShimmerFrameLayout balanceShimmer = ViewBindings.findChildViewById(view, id);
      if (balanceShimmer == null) return missing(view, id);
      id = R.id.balanceAmount;
      TextView balanceAmount = ViewBindings.findChildViewById(view, id);
      if (balanceAmount == null) return missing(view, id);
      id = R.id.balanceCurrency;
      TextView balanceCurrency = ViewBindings.findChildViewById(view, id);
      if (balanceCurrency == null) return missing(view, id);
      id = R.id.dataBundlesContainer;
      FrameLayout dataBundlesContainer = ViewBindings.findChildViewById(view, id);
      if (dataBundlesContainer == null) return missing(view, id);
      id = R.id.dataBundlesCard;
      MaterialCardView dataBundlesCard = ViewBindings.findChildViewById(view, id);
      if (dataBundlesCard == null) return missing(view, id);
      id = R.id.dataBundlesSummary;
      TextView dataBundlesSummary = ViewBindings.findChildViewById(view, id);
      if (dataBundlesSummary == null) return missing(view, id);
      id = R.id.eSimContainer;
      FrameLayout eSimContainer = ViewBindings.findChildViewById(view, id);
      if (eSimContainer == null) return missing(view, id);
      id = R.id.eSimCard;
      MaterialCardView eSimCard = ViewBindings.findChildViewById(view, id);
      if (eSimCard == null) return missing(view, id);
      id = R.id.giftCardSearchBarEditText;
      EditText giftCardSearchBarEditText = ViewBindings.findChildViewById(view, id);
      if (giftCardSearchBarEditText == null) return missing(view, id);
      id = R.id.errorComponent;
      TextView errorComponent = ViewBindings.findChildViewById(view, id);
      if (errorComponent == null) return missing(view, id);
      id = R.id.shopProductsRecyclerView;
      RecyclerView shopProductsRecyclerView = ViewBindings.findChildViewById(view, id);
      if (shopProductsRecyclerView == null) return missing(view, id);
      // Reached only after all fourteen lookups succeed; the root is cast here, not checked.
      return new FragmentShopBinding((CoordinatorLayout) view, actionbar, scrollView, creditBalanceCard, balanceShimmer, balanceAmount, balanceCurrency, dataBundlesContainer, dataBundlesCard, dataBundlesSummary, eSimContainer, eSimCard, giftCardSearchBarEditText, errorComponent, shopProductsRecyclerView);
   }

   /**
    * Always throws; its binding return type only lets bind write return missing(...) after each
    * failed lookup. The message carries the full resource name read from the view's resources.
    */
   private static FragmentShopBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
