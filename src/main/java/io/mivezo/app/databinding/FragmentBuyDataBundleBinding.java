/*
 * Wraps the inflated purchase layout so callers reach each child view through a typed final field
 * instead of repeated lookups. inflate creates the view tree and hands it to bind; bind can also
 * be called alone on a tree that already exists. bind looks up thirteen children in a fixed order
 * and stops at the first missing one with a NullPointerException that names its id. The included
 * action bar is passed to LayoutActionbarBinding.bind and stored as that nested binding rather
 * than as a plain view. Fields are set once, so the binding holds nothing beyond these view
 * references.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.databinding.LayoutActionbarBinding;
import io.mivezo.app.widget.DataBundleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the data bundle purchase screen (fragment_buy_data_bundle): the bundle, its cost, the balance it is paid from and the buy buttons.
 */
public final class FragmentBuyDataBundleBinding implements ViewBinding {
   /**
    * The layout's top-level view; bind casts it to LinearLayout and getRoot returns it.
    */
   public final LinearLayout rootView;
   /**
    * Holds the nested binding of the included action bar, not the view itself, so its children are
    * reached through this object.
    */
   public final LayoutActionbarBinding actionbar;
   public final DataBundleImageView dataBundleImageView;
   public final TextView bundleName;
   public final TextView bundlesData;
   public final TextView bundlePrice;
   public final TextView bundlesExpirationDate;
   public final TextView totalCost;
   public final ShimmerFrameLayout payWithShimmer;
   public final TextView payWithBalanceCurrency;
   public final TextView payWithBalanceAmount;
   public final MaterialCardView payWithCard;
   public final MaterialButton buyDataPlanButton;
   public final ProgressComponent progressComponent;

   /**
    * Only stores the references and checks nothing, so a caller using it directly must pass
    * non-null views from one tree.
    */
   public FragmentBuyDataBundleBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, DataBundleImageView dataBundleImageView, TextView bundleName, TextView bundlesData, TextView bundlePrice, TextView bundlesExpirationDate, TextView totalCost, ShimmerFrameLayout payWithShimmer, TextView payWithBalanceCurrency, TextView payWithBalanceAmount, MaterialCardView payWithCard, MaterialButton buyDataPlanButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.dataBundleImageView = dataBundleImageView;
      this.bundleName = bundleName;
      this.bundlesData = bundlesData;
      this.bundlePrice = bundlePrice;
      this.bundlesExpirationDate = bundlesExpirationDate;
      this.totalCost = totalCost;
      this.payWithShimmer = payWithShimmer;
      this.payWithBalanceCurrency = payWithBalanceCurrency;
      this.payWithBalanceAmount = payWithBalanceAmount;
      this.payWithCard = payWithCard;
      this.buyDataPlanButton = buyDataPlanButton;
      this.progressComponent = progressComponent;
   }

   /**
    * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
    * view itself when asked; with attachToParent true a null parent fails at addView.
    */
   public static FragmentBuyDataBundleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_buy_data_bundle, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Binding runs after any attach, so a missing child is reported only once the view is
      // already in the parent.
      return bind(root);
   }

   /**
    * Each lookup uses findChildViewById, which searches below the given view, so the root's own id
    * is never matched. A view found under an id but of another class than the local fails the
    * assignment with ClassCastException instead of the missing-view message.
    */
   public static FragmentBuyDataBundleBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // The action bar binding is built as soon as its view is found, so it runs before the
      // remaining twelve children are checked.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.dataBundleImageView;
      DataBundleImageView dataBundleImageView = ViewBindings.findChildViewById(view, id);
      if (dataBundleImageView == null) return missing(view, id);
      id = R.id.bundleName;
      TextView bundleName = ViewBindings.findChildViewById(view, id);
      if (bundleName == null) return missing(view, id);
      id = R.id.bundlesData;
      TextView bundlesData = ViewBindings.findChildViewById(view, id);
      if (bundlesData == null) return missing(view, id);
      id = R.id.bundlePrice;
      TextView bundlePrice = ViewBindings.findChildViewById(view, id);
      if (bundlePrice == null) return missing(view, id);
      id = R.id.bundlesExpirationDate;
      TextView bundlesExpirationDate = ViewBindings.findChildViewById(view, id);
      if (bundlesExpirationDate == null) return missing(view, id);
      id = R.id.totalCost;
      TextView totalCost = ViewBindings.findChildViewById(view, id);
      if (totalCost == null) return missing(view, id);
      id = R.id.payWithShimmer;
      ShimmerFrameLayout payWithShimmer = ViewBindings.findChildViewById(view, id);
      if (payWithShimmer == null) return missing(view, id);
      id = R.id.payWithBalanceCurrency;
      TextView payWithBalanceCurrency = ViewBindings.findChildViewById(view, id);
      if (payWithBalanceCurrency == null) return missing(view, id);
      id = R.id.payWithBalanceAmount;
      TextView payWithBalanceAmount = ViewBindings.findChildViewById(view, id);
      if (payWithBalanceAmount == null) return missing(view, id);
      id = R.id.payWithCard;
      MaterialCardView payWithCard = ViewBindings.findChildViewById(view, id);
      if (payWithCard == null) return missing(view, id);
      id = R.id.buyDataPlanButton;
      MaterialButton buyDataPlanButton = ViewBindings.findChildViewById(view, id);
      if (buyDataPlanButton == null) return missing(view, id);
      id = R.id.progressComponent;
      ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
      if (progressComponent == null) return missing(view, id);
      // The cast comes after every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only once all children were found.
      return new FragmentBuyDataBundleBinding((LinearLayout) view, actionbar, dataBundleImageView, bundleName, bundlesData, bundlePrice, bundlesExpirationDate, totalCost, payWithShimmer, payWithBalanceCurrency, payWithBalanceAmount, payWithCard, buyDataPlanButton, progressComponent);
   }

   /**
    * Declared to return the binding only so bind can write return missing(...); it never returns,
    * and the message carries the full resource name of the id.
    */
   private static FragmentBuyDataBundleBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
