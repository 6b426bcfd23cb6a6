/*
 * Binds the active data bundles screen: inflate builds fragment_active_data_bundles and bind
 * resolves the action bar, scroll view, shimmer card, shimmer, recycler and add button in that
 * order. bind wraps the action bar in its own binding. Each failed check returns through missing,
 * which throws, so the early returns act exactly like nested ifs. Unlike the sibling screens, the
 * root here is a CoordinatorLayout.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the active data bundles screen (fragment_active_data_bundles): the bundles' cards, their loading card and the add data button.
 */
public final class FragmentActiveDataBundlesBinding implements ViewBinding {
   public final CoordinatorLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView activeDataBundlesScrollView;
   public final MaterialCardView shimmerCard;
   public final ShimmerFrameLayout activeBundleShimmer;
   public final RecyclerView recyclerBundlesData;
   public final MaterialButton addDataFilledButton;

   public FragmentActiveDataBundlesBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView activeDataBundlesScrollView, MaterialCardView shimmerCard, ShimmerFrameLayout activeBundleShimmer, RecyclerView recyclerBundlesData, MaterialButton addDataFilledButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.activeDataBundlesScrollView = activeDataBundlesScrollView;
      this.shimmerCard = shimmerCard;
      this.activeBundleShimmer = activeBundleShimmer;
      this.recyclerBundlesData = recyclerBundlesData;
      this.addDataFilledButton = addDataFilledButton;
   }

   public static FragmentActiveDataBundlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot false makes parent supply layout params only. The root is added to parent
      // only when attachToParent is true, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_active_data_bundles, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentActiveDataBundlesBinding bind(View view) {
      int id;
      // id is set before each lookup so missing can name the child that was not found.
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // The action bar is bound before the next lookup, so any checks inside
      // LayoutActionbarBinding.bind run ahead of the rest of this screen.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.activeDataBundlesScrollView;
      NestedScrollView activeDataBundlesScrollView = ViewBindings.findChildViewById(view, id);
      if (activeDataBundlesScrollView == null) return missing(view, id);
      id = R.id.shimmerCard;
      MaterialCardView shimmerCard = ViewBindings.findChildViewById(view, id);
      if (shimmerCard == null) return missing(view, id);
      id = R.id.activeBundleShimmer;
      ShimmerFrameLayout activeBundleShimmer = ViewBindings.findChildViewById(view, id);
      if (activeBundleShimmer == null) return missing(view, id);
      id = R.id.recyclerBundlesData;
      RecyclerView recyclerBundlesData = ViewBindings.findChildViewById(view, id);
      if (recyclerBundlesData == null) return missing(view, id);
      id = R.id.addDataFilledButton;
      MaterialButton addDataFilledButton = ViewBindings.findChildViewById(view, id);
      if (addDataFilledButton == null) return missing(view, id);
      // The root is cast to CoordinatorLayout after all six lookups succeed; a root of another
      // type throws ClassCastException.
      return new FragmentActiveDataBundlesBinding((CoordinatorLayout) view, actionbar, activeDataBundlesScrollView, shimmerCard, activeBundleShimmer, recyclerBundlesData, addDataFilledButton);
   }

   /**
    * Always throws NullPointerException with the resource name of id; for example, the name ends
    * in id/recyclerBundlesData when only the list is absent. The return type just lets bind write
    * return missing(...).
    */
   private static FragmentActiveDataBundlesBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
