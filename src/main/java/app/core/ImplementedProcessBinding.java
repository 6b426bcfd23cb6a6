/*
 * Inflates item_data_bundles and binds five required views. bind looks each one up in order and
 * returns early through missing on the first one absent, so a returned binding has every field
 * non-null. The root is cast to MaterialCardView only after all lookups pass.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.widget.DataBundleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for a data bundle to buy (item_data_bundles): its name, data, price, duration and picture.
 */
public final class ImplementedProcessBinding implements ViewBinding {
   /**
    * The card at the layout root; getRoot returns it.
    */
   public final MaterialCardView rootView;
   public final TextView bundleData;
   public final TextView bundleExpirationDate;
   public final TextView bundlePrice;
   public final TextView bundleTitle;
   public final DataBundleImageView dataBundleImageView;

   public ImplementedProcessBinding(MaterialCardView rootView, TextView bundleData, TextView bundleExpirationDate, TextView bundlePrice, TextView bundleTitle, DataBundleImageView dataBundleImageView) {
      this.rootView = rootView;
      this.bundleData = bundleData;
      this.bundleExpirationDate = bundleExpirationDate;
      this.bundlePrice = bundlePrice;
      this.bundleTitle = bundleTitle;
      this.dataBundleImageView = dataBundleImageView;
   }

   public static ImplementedProcessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the parent only provides layout params; it is added only when
      // attachToParent is true, which then needs a non-null parent.
      View root = inflater.inflate(R.layout.item_data_bundles, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups search only the descendants of view, in the order bundleData, bundleExpirationDate,
    * bundlePrice, bundleTitle, dataBundleImageView; with bundlePrice and bundleTitle both absent,
    * the error names bundlePrice.
    */
   public static ImplementedProcessBinding bind(View view) {
      int id;
      id = R.id.bundleData;
      TextView bundleData = ViewBindings.findChildViewById(view, id);
      if (bundleData == null) return missing(view, id);
      id = R.id.bundleExpirationDate;
      TextView bundleExpirationDate = ViewBindings.findChildViewById(view, id);
      if (bundleExpirationDate == null) return missing(view, id);
      id = R.id.bundlePrice;
      TextView bundlePrice = ViewBindings.findChildViewById(view, id);
      if (bundlePrice == null) return missing(view, id);
      id = R.id.bundleTitle;
      TextView bundleTitle = ViewBindings.findChildViewById(view, id);
      if (bundleTitle == null) return missing(view, id);
      id = R.id.dataBundleImageView;
      DataBundleImageView dataBundleImageView = ViewBindings.findChildViewById(view, id);
      if (dataBundleImageView == null) return missing(view, id);
      return new ImplementedProcessBinding((MaterialCardView) view, bundleData, bundleExpirationDate, bundlePrice, bundleTitle, dataBundleImageView);
   }

   /**
    * Never returns; the return type only lets bind use return missing(...) after a failed lookup.
    */
   private static ImplementedProcessBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public MaterialCardView getRoot() {
      return this.rootView;
   }
}
