/*
 * Holds twenty-nine child views plus the nested action bar binding found in the
 * fragment_esim_package_detail layout, with a ConstraintLayout as root. inflate builds that tree
 * and passes it to bind. bind looks each id up in a fixed order, wraps the action bar through
 * LayoutActionbarBinding.bind, and constructs the binding only when every lookup succeeds. The
 * first id that resolves to nothing ends the search and is reported by name in a
 * NullPointerException, so a caller gets either every field set or no binding at all. The fields
 * are public and final, and the class adds no behaviour beyond getRoot.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.widget.ESimImageView;

/**
 * View binding for an eSIM package before purchase or top-up: the card, coverage, tech specs, credit balance, the device check and the buy button (fragment_esim_package_detail).
 */
public final class FragmentEsimPackageDetailBinding implements ViewBinding {
   /**
    * rootView is the same view that was passed to bind, cast to ConstraintLayout; getRoot returns
    * it.
    */
   public final ConstraintLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView titleLabel;
   public final ESimImageView esimImageView;
   /**
    * The three Group fields are ConstraintLayout Groups, which set visibility on every view they
    * reference at once, so showing or hiding one changes several views together. The views each
    * one references are not listed in this class.
    */
   public final Group esimPurchaseDataGroup;
   public final Group esimDataGroup;
   public final Group esimPurchaseGroup;
   public final TextView nameTextView;
   public final TextView priceTextView;
   public final TextView dataTextView;
   public final TextView validityTextView;
   public final TextView iccidTextView;
   public final ConstraintLayout coverageContainer;
   public final ImageView countryImageView;
   public final TextView coverageTextView;
   public final TextView countriesTextView;
   /**
    * This class attaches no adapter or layout manager to the RecyclerView; it only finds it and
    * stores it as-is.
    */
   public final RecyclerView techSpecsRecyclerView;
   /**
    * creditBalanceShimmer and payWithShimmer are ShimmerFrameLayout containers that draw the
    * library's animated highlight over their children; this class never starts or stops that
    * animation.
    */
   public final ShimmerFrameLayout creditBalanceShimmer;
   public final TextView balanceCurrency;
   public final TextView balanceAmount;
   public final ShimmerFrameLayout payWithShimmer;
   public final TextView payWithBalanceCurrency;
   public final TextView payWithBalanceAmount;
   public final LinearLayout deviceCompatibleContainer;
   public final TextView deviceCompatibleTitle;
   public final LinearLayout deviceIncompatibleContainer;
   public final TextView deviceIncompatibleTitle;
   public final TextView fiatAmount;
   public final TextView totalAmount;
   public final MaterialButton buyButton;
   public final ProgressComponent progressComponent;

   /**
    * Accepts any values, null included, and checks none of them. Many adjacent parameters share a
    * type (runs of TextView and three Groups), so a swapped argument still compiles. Callers must
    * keep this exact order, which matches the lookup order in bind.
    */
   public FragmentEsimPackageDetailBinding(ConstraintLayout rootView, LayoutActionbarBinding actionbar, TextView titleLabel, ESimImageView esimImageView, Group esimPurchaseDataGroup, Group esimDataGroup, Group esimPurchaseGroup, TextView nameTextView, TextView priceTextView, TextView dataTextView, TextView validityTextView, TextView iccidTextView, ConstraintLayout coverageContainer, ImageView countryImageView, TextView coverageTextView, TextView countriesTextView, RecyclerView techSpecsRecyclerView, ShimmerFrameLayout creditBalanceShimmer, TextView balanceCurrency, TextView balanceAmount, ShimmerFrameLayout payWithShimmer, TextView payWithBalanceCurrency, TextView payWithBalanceAmount, LinearLayout deviceCompatibleContainer, TextView deviceCompatibleTitle, LinearLayout deviceIncompatibleContainer, TextView deviceIncompatibleTitle, TextView fiatAmount, TextView totalAmount, MaterialButton buyButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.titleLabel = titleLabel;
      this.esimImageView = esimImageView;
      this.esimPurchaseDataGroup = esimPurchaseDataGroup;
      this.esimDataGroup = esimDataGroup;
      this.esimPurchaseGroup = esimPurchaseGroup;
      this.nameTextView = nameTextView;
      this.priceTextView = priceTextView;
      this.dataTextView = dataTextView;
      this.validityTextView = validityTextView;
      this.iccidTextView = iccidTextView;
      this.coverageContainer = coverageContainer;
      this.countryImageView = countryImageView;
      this.coverageTextView = coverageTextView;
      this.countriesTextView = countriesTextView;
      this.techSpecsRecyclerView = techSpecsRecyclerView;
      this.creditBalanceShimmer = creditBalanceShimmer;
      this.balanceCurrency = balanceCurrency;
      this.balanceAmount = balanceAmount;
      this.payWithShimmer = payWithShimmer;
      this.payWithBalanceCurrency = payWithBalanceCurrency;
      this.payWithBalanceAmount = payWithBalanceAmount;
      this.deviceCompatibleContainer = deviceCompatibleContainer;
      this.deviceCompatibleTitle = deviceCompatibleTitle;
      this.deviceIncompatibleContainer = deviceIncompatibleContainer;
      this.deviceIncompatibleTitle = deviceIncompatibleTitle;
      this.fiatAmount = fiatAmount;
      this.totalAmount = totalAmount;
      this.buyButton = buyButton;
      this.progressComponent = progressComponent;
   }

   /**
    * Always inflates with attachToRoot false, letting parent lend layout params, and adds the view
    * only when asked. A null parent is fine unless attachToParent is true, in which case addView
    * throws a NullPointerException.
    */
   public static FragmentEsimPackageDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_esim_package_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * id is reassigned before every lookup, so after a break out of missingId it names the view
    * that was absent.
    */
   public static FragmentEsimPackageDetailBinding bind(View view) {
      int id;
      missingId: {
         id = R.id.actionbar;
         // The action bar comes back as a plain View and is wrapped by LayoutActionbarBinding.bind
         // right away, before any further lookup. An exception from that call leaves this method
         // without reaching the message below.
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.titleLabel;
         TextView titleLabel = ViewBindings.findChildViewById(view, id);
         if (titleLabel == null) break missingId;
         id = R.id.esimImageView;
         // findChildViewById is generic, so each assignment casts to the declared type. A view
         // with the right id but a different class, such as a plain ImageView under esimImageView,
         // throws ClassCastException rather than taking the missing-view path.
         ESimImageView esimImageView = ViewBindings.findChildViewById(view, id);
         if (esimImageView == null) break missingId;
         id = R.id.esimPurchaseDataGroup;
         Group esimPurchaseDataGroup = ViewBindings.findChildViewById(view, id);
         if (esimPurchaseDataGroup == null) break missingId;
         id = R.id.esimDataGroup;
         Group esimDataGroup = ViewBindings.findChildViewById(view, id);
         if (esimDataGroup == null) break missingId;
         id = R.id.esimPurchaseGroup;
         Group esimPurchaseGroup = ViewBindings.findChildViewById(view, id);
         if (esimPurchaseGroup == null) break missingId;
         id = R.id.nameTextView;
         TextView nameTextView = ViewBindings.findChildViewById(view, id);
         if (nameTextView == null) break missingId;
         id = R.id.priceTextView;
         TextView priceTextView = ViewBindings.findChildViewById(view, id);
         if (priceTextView == null) break missingId;
         id = R.id.dataTextView;
         TextView dataTextView = ViewBindings.findChildViewById(view, id);
         if (dataTextView == null) break missingId;
         id = R.id.validityTextView;
         TextView validityTextView = ViewBindings.findChildViewById(view, id);
         if (validityTextView == null) break missingId;
         id = R.id.iccidTextView;
         TextView iccidTextView = ViewBindings.findChildViewById(view, id);
         if (iccidTextView == null) break missingId;
         id = R.id.coverageContainer;
         // countryImageView, coverageTextView and countriesTextView are looked up from view, not
         // from coverageContainer, so they are found at any depth below the root.
         ConstraintLayout coverageContainer = ViewBindings.findChildViewById(view, id);
         if (coverageContainer == null) break missingId;
         id = R.id.countryImageView;
         ImageView countryImageView = ViewBindings.findChildViewById(view, id);
         if (countryImageView == null) break missingId;
         id = R.id.coverageTextView;
         TextView coverageTextView = ViewBindings.findChildViewById(view, id);
         if (coverageTextView == null) break missingId;
         id = R.id.countriesTextView;
         TextView countriesTextView = ViewBindings.findChildViewById(view, id);
         if (countriesTextView == null) break missingId;
         id = R.id.techSpecsRecyclerView;
         RecyclerView techSpecsRecyclerView = ViewBindings.findChildViewById(view, id);
         if (techSpecsRecyclerView == null) break missingId;
         id = R.id.creditBalanceShimmer;
         ShimmerFrameLayout creditBalanceShimmer = ViewBindings.findChildViewById(view, id);
         if (creditBalanceShimmer == null) break missingId;
         id = R.id.balanceCurrency;
         TextView balanceCurrency = ViewBindings.findChildViewById(view, id);
         if (balanceCurrency == null) break missingId;
         id = R.id.balanceAmount;
         TextView balanceAmount = ViewBindings.findChildViewById(view, id);
         if (balanceAmount == null) break missingId;
         id = R.id.payWithShimmer;
         ShimmerFrameLayout payWithShimmer = ViewBindings.findChildViewById(view, id);
         if (payWithShimmer == null) break missingId;
         id = R.id.payWithBalanceCurrency;
         TextView payWithBalanceCurrency = ViewBindings.findChildViewById(view, id);
         if (payWithBalanceCurrency == null) break missingId;
         id = R.id.payWithBalanceAmount;
         TextView payWithBalanceAmount = ViewBindings.findChildViewById(view, id);
         if (payWithBalanceAmount == null) break missingId;
         // The compatible and incompatible containers are two separate LinearLayouts, each with
         // its own title. The binding holds both, and nothing here makes one hide the other.
         id = R.id.deviceCompatibleContainer;
         LinearLayout deviceCompatibleContainer = ViewBindings.findChildViewById(view, id);
         if (deviceCompatibleContainer == null) break missingId;
         id = R.id.deviceCompatibleTitle;
         TextView deviceCompatibleTitle = ViewBindings.findChildViewById(view, id);
         if (deviceCompatibleTitle == null) break missingId;
         id = R.id.deviceIncompatibleContainer;
         LinearLayout deviceIncompatibleContainer = ViewBindings.findChildViewById(view, id);
         if (deviceIncompatibleContainer == null) break missingId;
         id = R.id.deviceIncompatibleTitle;
         TextView deviceIncompatibleTitle = ViewBindings.findChildViewById(view, id);
         if (deviceIncompatibleTitle == null) break missingId;
         id = R.id.fiatAmount;
         TextView fiatAmount = ViewBindings.findChildViewById(view, id);
         if (fiatAmount == null) break missingId;
         id = R.id.totalAmount;
         TextView totalAmount = ViewBindings.findChildViewById(view, id);
         if (totalAmount == null) break missingId;
         // buyButton and progressComponent come last in the order, so when several views are
         // missing the message names an earlier one. For example, with both priceTextView and
         // buyButton absent, it names priceTextView.
         id = R.id.buyButton;
         MaterialButton buyButton = ViewBindings.findChildViewById(view, id);
         if (buyButton == null) break missingId;
         id = R.id.progressComponent;
         ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
         if (progressComponent == null) break missingId;
         // Reached only after all thirty lookups succeed. The cast assumes the layout root is a
         // ConstraintLayout and throws ClassCastException otherwise.
         return new FragmentEsimPackageDetailBinding((ConstraintLayout) view, actionbar, titleLabel, esimImageView, esimPurchaseDataGroup, esimDataGroup, esimPurchaseGroup, nameTextView, priceTextView, dataTextView, validityTextView, iccidTextView, coverageContainer, countryImageView, coverageTextView, countriesTextView, techSpecsRecyclerView, creditBalanceShimmer, balanceCurrency, balanceAmount, payWithShimmer, payWithBalanceCurrency, payWithBalanceAmount, deviceCompatibleContainer, deviceCompatibleTitle, deviceIncompatibleContainer, deviceIncompatibleTitle, fiatAmount, totalAmount, buyButton, progressComponent);
      }
      // getResourceName turns the int id into a name of the form package:id/entry. With buyButton
      // missing, the message is the fixed prefix followed by a name ending in id/buyButton.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the narrowed ConstraintLayout type rather than View, so callers can use
    * ConstraintLayout methods on the root without a cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
