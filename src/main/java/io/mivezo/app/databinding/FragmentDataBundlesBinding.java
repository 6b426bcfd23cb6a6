/*
 * Binds the data bundles list screen, whose root is a CoordinatorLayout rather than the
 * LinearLayout used by most other screens here. inflate creates the tree and passes it to bind,
 * which looks up five children in order and binds the included action bar as soon as it is found.
 * bind throws a NullPointerException naming the first missing id. The shimmer, the empty label and
 * the recycler view are separate fields, so the screen code decides which of them to show.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the data bundles screen (fragment_data_bundles): the bundles to buy, their loading shimmer and the empty label.
 */
public final class FragmentDataBundlesBinding implements ViewBinding {
   /**
    * Returned by getRoot typed as CoordinatorLayout; bind casts the root to that type only after
    * all lookups succeed.
    */
   public final CoordinatorLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView dataBundlesNestedScrollView;
   public final ShimmerFrameLayout dataBundlesShimmer;
   public final TextView emptyLabel;
   /**
    * The list of bundles; no adapter or layout manager is set on it here.
    */
   public final RecyclerView recyclerBundlesData;

   /**
    * Public and unchecked, so null views passed here end up as null fields.
    */
   public FragmentDataBundlesBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView dataBundlesNestedScrollView, ShimmerFrameLayout dataBundlesShimmer, TextView emptyLabel, RecyclerView recyclerBundlesData) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.dataBundlesNestedScrollView = dataBundlesNestedScrollView;
      this.dataBundlesShimmer = dataBundlesShimmer;
      this.emptyLabel = emptyLabel;
      this.recyclerBundlesData = recyclerBundlesData;
   }

   /**
    * The parent is needed only when attachToParent is true; otherwise the inflater uses it just
    * for layout params.
    */
   public static FragmentDataBundlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_data_bundles, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentDataBundlesBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      // Lookups search only below view, never view itself.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // Built before the other four lookups, so the action bar binding runs even if a later child
      // turns out to be missing.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.dataBundlesNestedScrollView;
      NestedScrollView dataBundlesNestedScrollView = ViewBindings.findChildViewById(view, id);
      if (dataBundlesNestedScrollView == null) return missing(view, id);
      id = R.id.dataBundlesShimmer;
      ShimmerFrameLayout dataBundlesShimmer = ViewBindings.findChildViewById(view, id);
      if (dataBundlesShimmer == null) return missing(view, id);
      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(view, id);
      if (emptyLabel == null) return missing(view, id);
      id = R.id.recyclerBundlesData;
      RecyclerView recyclerBundlesData = ViewBindings.findChildViewById(view, id);
      if (recyclerBundlesData == null) return missing(view, id);
      // If the root is not a CoordinatorLayout this cast throws ClassCastException, which happens
      // only after all five children were found.
      return new FragmentDataBundlesBinding((CoordinatorLayout) view, actionbar, dataBundlesNestedScrollView, dataBundlesShimmer, emptyLabel, recyclerBundlesData);
   }

   /**
    * Never returns; it throws with the full resource name, for example that of R.id.emptyLabel
    * when that view is absent.
    */
   private static FragmentDataBundlesBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
