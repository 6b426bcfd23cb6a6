/*
 * Binds an active bundle's card, which is the card root plus the layout it includes. bind finds
 * the included root by the id content and passes it to BundleCardContentBinding.bind, so the
 * nested views get their own typed binding. All the card body's views are reached through that
 * nested binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.BundleCardContentBinding;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for an active bundle's card (item_bundle_card); its content is the included card content.
 */
public final class BundleCardBinding implements ViewBinding {
   public final MaterialCardView rootView;
   public final BundleCardContentBinding content;

   public BundleCardBinding(MaterialCardView rootView, BundleCardContentBinding content) {
      this.rootView = rootView;
      this.content = content;
   }

   public static BundleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_bundle_card, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static BundleCardBinding bind(View view) {
      int id;
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(view, id);
      // A missing include fails here before the nested bind runs; a view missing inside it fails
      // in BundleCardContentBinding.bind with that view's id.
      if (contentView == null) return missing(view, id);
      BundleCardContentBinding content = BundleCardContentBinding.bind(contentView);
      return new BundleCardBinding((MaterialCardView) view, content);
   }

   private static BundleCardBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public MaterialCardView getRoot() {
      return this.rootView;
   }
}
