/*
 * Binds the layout_send_tokens_list root to its group, select-all check box, that box's label, the
 * loading shimmer and the token recycler. inflate inflates detached, optionally attaches to
 * parent, then calls bind. bind runs five lookups in a fixed order, each nested inside the
 * previous one's null check. It reports the first missing child by the id it was looking for.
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
import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

/**
 * View binding for the send flow's token list: its select-all box and label, the shimmer shown while loading, and the list.
 */
public final class LayoutSendTokensListBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final ConstraintLayout tokensGroup;
   public final CheckBox selectAllTokensCheckBox;
   public final TextView selectAllCheckBoxText;
   /**
    * Required like every other child, so a layout without tokensShimmer fails bind even though the
    * list itself is present.
    */
   public final ShimmerFrameLayout tokensShimmer;
   public final RecyclerView tokensRecyclerView;

   public LayoutSendTokensListBinding(LinearLayout rootView, ConstraintLayout tokensGroup, CheckBox selectAllTokensCheckBox, TextView selectAllCheckBoxText, ShimmerFrameLayout tokensShimmer, RecyclerView tokensRecyclerView) {
      this.rootView = rootView;
      this.tokensGroup = tokensGroup;
      this.selectAllTokensCheckBox = selectAllTokensCheckBox;
      this.selectAllCheckBoxText = selectAllCheckBoxText;
      this.tokensShimmer = tokensShimmer;
      this.tokensRecyclerView = tokensRecyclerView;
   }

   public static LayoutSendTokensListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here; it must be non-null when attachToParent is true,
      // since addView is called on it.
      View view = inflater.inflate(R.layout.layout_send_tokens_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static LayoutSendTokensListBinding bind(View view) {
      // Holds the id of the lookup in progress. With five nested checks, a missing tokensShimmer
      // leaves id as R.id.tokensShimmer and the recycler is never looked up, so only the first
      // missing child in order is reported.
      int id;
      id = R.id.tokensGroup;
      ConstraintLayout tokensGroup = ViewBindings.findChildViewById(view, id);
      if (tokensGroup != null) {
         id = R.id.selectAllTokensCheckBox;
         CheckBox selectAllTokensCheckBox = ViewBindings.findChildViewById(view, id);
         if (selectAllTokensCheckBox != null) {
            id = R.id.selectAllCheckBoxText;
            TextView selectAllCheckBoxText = ViewBindings.findChildViewById(view, id);
            if (selectAllCheckBoxText != null) {
               id = R.id.tokensShimmer;
               ShimmerFrameLayout tokensShimmer = ViewBindings.findChildViewById(view, id);
               if (tokensShimmer != null) {
                  id = R.id.tokensRecyclerView;
                  RecyclerView tokensRecyclerView = ViewBindings.findChildViewById(view, id);
                  if (tokensRecyclerView != null) {
                     // Reached only with all five views found; the cast throws ClassCastException
                     // if the root is not a LinearLayout.
                     return new LayoutSendTokensListBinding((LinearLayout) view, tokensGroup, selectAllTokensCheckBox, selectAllCheckBoxText, tokensShimmer, tokensRecyclerView);
                  }
               }
            }
         }
      }

      // getResourceName runs only on this failure path, so a successful bind never touches
      // resources.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
