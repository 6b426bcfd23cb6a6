/*
 * Binds bottom_sheet_add_nfts. It finds the included NFT list and the add button below a
 * LinearLayout root, and wraps the list include in its own binding. The constructor only stores
 * the results of bind.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the send flow's add-NFTs sheet: the NFT list with its select-all box, and the add
 * button.
 */
public final class BottomSheetAddNftsBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Nested binding for the included NFT list, so its views are reached through this field.
    */
   public final LayoutAddNftsListBinding nftsLayout;
   public final MaterialButton addButton;

   public BottomSheetAddNftsBinding(LinearLayout rootView, LayoutAddNftsListBinding nftsLayout,
         MaterialButton addButton) {
      this.rootView = rootView;
      this.nftsLayout = nftsLayout;
      this.addButton = addButton;
   }

   public static BottomSheetAddNftsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params. Attaching happens after inflation, so
      // attachToParent true with a null parent throws NullPointerException.
      View view = inflater.inflate(R.layout.bottom_sheet_add_nfts, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static BottomSheetAddNftsBinding bind(View view) {
      // The nested checks leave id at the last id tried, so the exception names whichever of
      // nftsLayout or addButton was not found first.
      int id = R.id.nftsLayout;
      View nftsLayout = ViewBindings.findChildViewById(view, id);
      if (nftsLayout != null) {
         // The list include is bound as soon as it is found, before addButton is looked up.
         LayoutAddNftsListBinding nftsLayoutBinding = LayoutAddNftsListBinding.bind(nftsLayout);
         id = R.id.addButton;
         MaterialButton addButton = ViewBindings.findChildViewById(view, id);
         if (addButton != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BottomSheetAddNftsBinding((LinearLayout) view, nftsLayoutBinding, addButton);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
