/*
 * Exposes the views of the purchase-success layout as typed fields for the screen that fills in
 * the bundle details. inflate builds the tree without attaching it and passes the root to bind.
 * bind walks the required children in a fixed order, binds the included action bar, and constructs
 * the object only when every lookup succeeded.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the screen after a data bundle was bought (fragment_buy_bundle_success): the
 * bundle's description, cost and expiry date and the done button.
 */
public final class FragmentBuyBundleSuccessBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView subTitle;
   public final TextView bundlesData;
   public final TextView totalCost;
   public final TextView expires;
   public final MaterialButton doneButton;

   public FragmentBuyBundleSuccessBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView subTitle, TextView bundlesData, TextView totalCost, TextView expires, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.subTitle = subTitle;
      this.bundlesData = bundlesData;
      this.totalCost = totalCost;
      this.expires = expires;
      this.doneButton = doneButton;
   }

   public static FragmentBuyBundleSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_buy_bundle_success, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups are nested, so each one runs only after the previous view was found. id always holds
    * the most recent ID tried, and that is the one reported when a check fails: R.id.totalCost if
    * subTitle and bundlesData exist but totalCost does not.
    */
   public static FragmentBuyBundleSuccessBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         // The nested action bar binding is created before the other views are checked, so it is
         // built even when a later view turns out to be missing.
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.subTitle;
         TextView subTitle = ViewBindings.findChildViewById(view, id);
         if (subTitle != null) {
            id = R.id.bundlesData;
            TextView bundlesData = ViewBindings.findChildViewById(view, id);
            if (bundlesData != null) {
               id = R.id.totalCost;
               TextView totalCost = ViewBindings.findChildViewById(view, id);
               if (totalCost != null) {
                  id = R.id.expires;
                  TextView expires = ViewBindings.findChildViewById(view, id);
                  if (expires != null) {
                     id = R.id.doneButton;
                     MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
                     if (doneButton != null) {
                        return new FragmentBuyBundleSuccessBinding((LinearLayout) view, actionbarBinding, subTitle, bundlesData, totalCost, expires, doneButton);
                     }
                  }
               }
            }
         }
      }
      // Every failed check falls through to here; a successful bind has already returned.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
