/*
 * Binds the eSIM offer card layout: inflate creates the view detached and hands it to bind, which
 * finds twelve children by ID and wraps them with the root card. A labelled block holds the
 * lookups; each null breaks out with id still set to that lookup, and the code after the block
 * reports it by resource name in a NullPointerException. The root is kept in the card field, and
 * getRoot returns it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.R;
import io.mivezo.app.widget.ESimImageView;

/**
 * View binding for one eSIM package on sale: its card, flag, coverage, data, price and validity (item_esim).
 */
public final class ItemEsimBinding implements ViewBinding {
   /**
    * The root view itself, not a child; the constructor's rootView parameter lands here.
    */
   public final MaterialCardView card;
   public final TextView countriesTextView;
   public final ImageView countryImageView;
   public final ConstraintLayout coverageContainer;
   public final TextView coverageLabel;
   public final TextView coverageTextView;
   public final TextView dataLabel;
   public final TextView dataTextView;
   /**
    * Project widget: a view of another class under esimImageView throws ClassCastException in
    * bind's assignment.
    */
   public final ESimImageView esimImageView;
   public final TextView nameTextView;
   public final TextView priceTextView;
   public final TextView validityLabel;
   public final TextView validityTextView;

   public ItemEsimBinding(MaterialCardView rootView, TextView countriesTextView, ImageView countryImageView, ConstraintLayout coverageContainer, TextView coverageLabel, TextView coverageTextView, TextView dataLabel, TextView dataTextView, ESimImageView esimImageView, TextView nameTextView, TextView priceTextView, TextView validityLabel, TextView validityTextView) {
      this.card = rootView;
      this.countriesTextView = countriesTextView;
      this.countryImageView = countryImageView;
      this.coverageContainer = coverageContainer;
      this.coverageLabel = coverageLabel;
      this.coverageTextView = coverageTextView;
      this.dataLabel = dataLabel;
      this.dataTextView = dataTextView;
      this.esimImageView = esimImageView;
      this.nameTextView = nameTextView;
      this.priceTextView = priceTextView;
      this.validityLabel = validityLabel;
      this.validityTextView = validityTextView;
   }

   public static ItemEsimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attach false inflate returns the new card rather than parent, which bind needs for
      // its search and cast; parent still supplies layout params.
      View root = inflater.inflate(R.layout.item_esim, parent, false);
      // parent must be non-null when attachToParent is true, since it is dereferenced.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemEsimBinding bind(View view) {
      // Tracks the ID being looked up so the error after the block can name it.
      int id;
      // Lookups run in declared order and stop at the first absent child, e.g. a layout missing
      // both dataLabel and priceTextView reports dataLabel.
      missingId: {
         id = R.id.countriesTextView;
         TextView countriesTextView = ViewBindings.findChildViewById(view, id);
         if (countriesTextView == null) break missingId;
         id = R.id.countryImageView;
         ImageView countryImageView = ViewBindings.findChildViewById(view, id);
         if (countryImageView == null) break missingId;
         id = R.id.coverageContainer;
         ConstraintLayout coverageContainer = ViewBindings.findChildViewById(view, id);
         if (coverageContainer == null) break missingId;
         id = R.id.coverageLabel;
         TextView coverageLabel = ViewBindings.findChildViewById(view, id);
         if (coverageLabel == null) break missingId;
         id = R.id.coverageTextView;
         TextView coverageTextView = ViewBindings.findChildViewById(view, id);
         if (coverageTextView == null) break missingId;
         id = R.id.dataLabel;
         TextView dataLabel = ViewBindings.findChildViewById(view, id);
         if (dataLabel == null) break missingId;
         id = R.id.dataTextView;
         TextView dataTextView = ViewBindings.findChildViewById(view, id);
         if (dataTextView == null) break missingId;
         id = R.id.esimImageView;
         ESimImageView esimImageView = ViewBindings.findChildViewById(view, id);
         if (esimImageView == null) break missingId;
         id = R.id.nameTextView;
         TextView nameTextView = ViewBindings.findChildViewById(view, id);
         if (nameTextView == null) break missingId;
         id = R.id.priceTextView;
         TextView priceTextView = ViewBindings.findChildViewById(view, id);
         if (priceTextView == null) break missingId;
         id = R.id.validityLabel;
         TextView validityLabel = ViewBindings.findChildViewById(view, id);
         if (validityLabel == null) break missingId;
         id = R.id.validityTextView;
         TextView validityTextView = ViewBindings.findChildViewById(view, id);
         if (validityTextView == null) break missingId;
         // Reached only when all twelve lookups succeed; the cast throws ClassCastException unless
         // the layout's root is a MaterialCardView.
         return new ItemEsimBinding((MaterialCardView) view, countriesTextView, countryImageView, coverageContainer, coverageLabel, coverageTextView, dataLabel, dataTextView, esimImageView, nameTextView, priceTextView, validityLabel, validityTextView);
      }
      // Reached only through a break; getResourceName throws Resources.NotFoundException for an ID
      // absent from the resources.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the card field, which holds the root view.
    */
   @Override
   public MaterialCardView getRoot() {
      return this.card;
   }
}
