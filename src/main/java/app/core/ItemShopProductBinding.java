/*
 * Binds a brand's gift card row: inflate builds it from its layout and hands it to bind, which
 * finds the image, name and price by ID and wraps them with the root card. Each lookup is checked
 * at once, and the first absent child ends binding through missing, so bind never returns a
 * binding with a null field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for a gift card row of a brand (item_shop_product): its picture, name and price.
 */
public final class ItemShopProductBinding implements ViewBinding {
   public final MaterialCardView rootView;
   public final ShapeableImageView itemShopProductImage;
   public final TextView itemShopProductNameText;
   public final TextView itemShopProductPriceText;

   public ItemShopProductBinding(MaterialCardView rootView, ShapeableImageView itemShopProductImage, TextView itemShopProductNameText, TextView itemShopProductPriceText) {
      this.rootView = rootView;
      this.itemShopProductImage = itemShopProductImage;
      this.itemShopProductNameText = itemShopProductNameText;
      this.itemShopProductPriceText = itemShopProductPriceText;
   }

   public static ItemShopProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attach false inflate returns the new card rather than parent, which bind searches and
      // casts; parent still supplies layout params.
      View root = inflater.inflate(R.layout.item_shop_product, parent, false);
      // parent is dereferenced, so it must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemShopProductBinding bind(View view) {
      int id;
      id = R.id.itemShopProductImage;
      ShapeableImageView itemShopProductImage = ViewBindings.findChildViewById(view, id);
      if (itemShopProductImage == null) return missing(view, id);
      id = R.id.itemShopProductNameText;
      TextView itemShopProductNameText = ViewBindings.findChildViewById(view, id);
      if (itemShopProductNameText == null) return missing(view, id);
      id = R.id.itemShopProductPriceText;
      TextView itemShopProductPriceText = ViewBindings.findChildViewById(view, id);
      if (itemShopProductPriceText == null) return missing(view, id);
      // The cast throws ClassCastException unless the layout's root is a MaterialCardView.
      return new ItemShopProductBinding((MaterialCardView) view, itemShopProductImage, itemShopProductNameText, itemShopProductPriceText);
   }

   /**
    * Always throws; its return type lets bind write return missing(...). The message names the
    * first absent ID, e.g. itemShopProductNameText when only the image was found.
    */
   private static ItemShopProductBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public MaterialCardView getRoot() {
      return this.rootView;
   }
}
