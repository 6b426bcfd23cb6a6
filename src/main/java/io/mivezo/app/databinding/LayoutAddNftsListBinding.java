/*
 * Binds an already inflated add-NFTs list to its select-all check box and NFT recycler. There is
 * no inflate, so the view comes from an enclosing layout. bind checks the check box first, then
 * the recycler, and throws naming whichever was being looked up when one is missing.
 */
package io.mivezo.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the add-NFTs sheet's list (included as nftsLayout): the select-all box and the NFT
 * grid.
 */
public final class LayoutAddNftsListBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final CheckBox selectAllCheckBox;
   public final RecyclerView nftsRecycler;

   public LayoutAddNftsListBinding(LinearLayout rootView, CheckBox selectAllCheckBox, RecyclerView nftsRecycler) {
      this.rootView = rootView;
      this.selectAllCheckBox = selectAllCheckBox;
      this.nftsRecycler = nftsRecycler;
   }

   public static LayoutAddNftsListBinding bind(View view) {
      // Reassigned before each lookup so that after a failed check it still holds the missing
      // child's id, for example R.id.nftsRecycler when only the recycler is absent.
      int id = R.id.selectAllCheckBox;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(view, id);
      if (selectAllCheckBox != null) {
         id = R.id.nftsRecycler;
         RecyclerView nftsRecycler = ViewBindings.findChildViewById(view, id);
         if (nftsRecycler != null) {
            // The root cast throws ClassCastException unless the bound view is a LinearLayout.
            return new LayoutAddNftsListBinding((LinearLayout) view, selectAllCheckBox, nftsRecycler);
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
