/*
 * Binds the views of an inflated fragment_your_assets layout to typed fields. inflate inflates the
 * layout detached, optionally adds it to the parent itself, then hands the view to bind. bind
 * looks up each child by id through required and fails on the first one missing. The included
 * action bar is bound by passing its child view to LayoutActionbarBinding.bind.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

/** View binding for the your-assets screen (fragment_your_assets): the token list or the NFT grid. */
public final class FragmentYourAssetsBinding implements ViewBinding {
   /**
    * The bound view itself, cast to LinearLayout in bind; getRoot returns it.
    */
   public final LinearLayout rootView;
   /**
    * Built from the child with id actionbar, so that child must itself contain a toolbar or
    * LayoutActionbarBinding.bind throws.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextView nftsTitle;
   public final RecyclerView nftRecyclerView;
   public final LinearLayout tokensContainer;
   public final ShimmerFrameLayout tokensShimmer;
   public final RecyclerView recyclerView;

   public FragmentYourAssetsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView nftsTitle, RecyclerView nftRecyclerView, LinearLayout tokensContainer, ShimmerFrameLayout tokensShimmer, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.nftsTitle = nftsTitle;
      this.nftRecyclerView = nftRecyclerView;
      this.tokensContainer = tokensContainer;
      this.tokensShimmer = tokensShimmer;
      this.recyclerView = recyclerView;
   }

   public static FragmentYourAssetsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the layout's own root rather than the parent, so bind
      // always receives that root; it is added by hand below.
      View view = inflater.inflate(R.layout.fragment_your_assets, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true, or this call throws.
         parent.addView(view);
      }
      return bind(view);
   }

   /** Every child must be in the layout; the first one missing names itself in the exception. */
   public static FragmentYourAssetsBinding bind(View view) {
      // Arguments are evaluated left to right, so the action bar is looked up first and the first
      // id missing in that order is the one reported. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new FragmentYourAssetsBinding((LinearLayout) view, LayoutActionbarBinding.bind(required(view, R.id.actionbar)),
            required(view, R.id.nftsTitle), required(view, R.id.nftRecyclerView), required(view, R.id.tokensContainer),
            required(view, R.id.tokensShimmer), required(view, R.id.recyclerView));
   }

   /**
    * The cast to T is erased to View, so a child of the wrong class fails with ClassCastException
    * at the caller's constructor argument, not here.
    */
   @SuppressWarnings("unchecked")
   private static <T extends View> T required(View view, int id) {
      View child = ViewBindings.findChildViewById(view, id);
      if (child == null) {
         // The resource name is resolved only on this failure path.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      return (T) child;
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
