/*
 * Binds the layout_send_nfts_list root to its group, select-all check box, that box's label and
 * the NFT recycler. inflate inflates detached, optionally attaches to parent, then calls bind.
 * bind looks up the four children in order nftsGroup, selectAllNftsCheckBox,
 * selectAllNftsCheckBoxText, nftsRecyclerView, each only after the previous one was found. It
 * keeps the current id so the exception names the first one missing.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the send flow's NFT list: its select-all box and label, and the list.
 */
public final class LayoutSendNftsListBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Found by id under the root; the other children are also looked up from the root, not from
    * within this group.
    */
   public final ConstraintLayout nftsGroup;
   public final CheckBox selectAllNftsCheckBox;
   public final TextView selectAllNftsCheckBoxText;
   public final RecyclerView nftsRecyclerView;

   public LayoutSendNftsListBinding(LinearLayout rootView, ConstraintLayout nftsGroup, CheckBox selectAllNftsCheckBox, TextView selectAllNftsCheckBoxText, RecyclerView nftsRecyclerView) {
      this.rootView = rootView;
      this.nftsGroup = nftsGroup;
      this.selectAllNftsCheckBox = selectAllNftsCheckBox;
      this.selectAllNftsCheckBoxText = selectAllNftsCheckBoxText;
      this.nftsRecyclerView = nftsRecyclerView;
   }

   public static LayoutSendNftsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached so the returned view is the layout's root, which bind casts to
      // LinearLayout. parent gives layout params and must be non-null if attachToParent is true.
      View view = inflater.inflate(R.layout.layout_send_nfts_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static LayoutSendNftsListBinding bind(View view) {
      // Declared before the checks so its last value survives them. For example, with only the
      // label missing, id ends as R.id.selectAllNftsCheckBoxText and the recycler is never looked
      // up.
      int id;
      id = R.id.nftsGroup;
      ConstraintLayout nftsGroup = ViewBindings.findChildViewById(view, id);
      if (nftsGroup != null) {
         id = R.id.selectAllNftsCheckBox;
         CheckBox selectAllNftsCheckBox = ViewBindings.findChildViewById(view, id);
         if (selectAllNftsCheckBox != null) {
            id = R.id.selectAllNftsCheckBoxText;
            TextView selectAllNftsCheckBoxText = ViewBindings.findChildViewById(view, id);
            if (selectAllNftsCheckBoxText != null) {
               id = R.id.nftsRecyclerView;
               RecyclerView nftsRecyclerView = ViewBindings.findChildViewById(view, id);
               if (nftsRecyclerView != null) {
                  // Reached only when all four lookups returned views.
                  return new LayoutSendNftsListBinding((LinearLayout) view, nftsGroup, selectAllNftsCheckBox, selectAllNftsCheckBoxText, nftsRecyclerView);
               }
            }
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
