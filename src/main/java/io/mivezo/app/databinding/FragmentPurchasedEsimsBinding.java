/*
 * Binds the eSIM list screen built from fragment_purchased_esims. inflate creates the layout and
 * defers to bind, which finds nine required children in a fixed sequence. The first, the action
 * bar, is wrapped in its own binding. The screen holds a scroll view, a shimmer, active and
 * inactive lists each with a title, an error text and a buy button, all under a CoordinatorLayout
 * root. A missing child ends the labelled block early and bind throws with that child's resource
 * name; otherwise every field is set.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the user's eSIMs: active and inactive lists and the buy button (fragment_purchased_esims).
 */
public final class FragmentPurchasedEsimsBinding implements ViewBinding {
   public final CoordinatorLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView esimsNestedScrollView;
   /**
    * Held as a shimmer layout only; starting or stopping its effect is left to callers, since the
    * binding never touches it.
    */
   public final ShimmerFrameLayout activeESimShimmer;
   public final TextView activeESimsTitle;
   public final RecyclerView activeESimsRecyclerView;
   public final TextView inactiveESimsTitle;
   public final RecyclerView inactiveESimsRecyclerView;
   /**
    * Typed as TextView, so only TextView methods are reachable through this field.
    */
   public final TextView errorComponent;
   public final MaterialButton buyAnotherESimButton;

   public FragmentPurchasedEsimsBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView esimsNestedScrollView, ShimmerFrameLayout activeESimShimmer, TextView activeESimsTitle, RecyclerView activeESimsRecyclerView, TextView inactiveESimsTitle, RecyclerView inactiveESimsRecyclerView, TextView errorComponent, MaterialButton buyAnotherESimButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.esimsNestedScrollView = esimsNestedScrollView;
      this.activeESimShimmer = activeESimShimmer;
      this.activeESimsTitle = activeESimsTitle;
      this.activeESimsRecyclerView = activeESimsRecyclerView;
      this.inactiveESimsTitle = inactiveESimsTitle;
      this.inactiveESimsRecyclerView = inactiveESimsRecyclerView;
      this.errorComponent = errorComponent;
      this.buyAnotherESimButton = buyAnotherESimButton;
   }

   /**
    * Inflating with false only builds the view; when attachToParent is true, parent must be
    * non-null or addView throws.
    */
   public static FragmentPurchasedEsimsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_purchased_esims, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentPurchasedEsimsBinding bind(View view) {
      int id;
      // Each step sets id before the lookup and breaks on null, so the sequence below is also the
      // order in which missing views are reported.
      missingId: {
         id = R.id.actionbar;
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         // Wrapped right after its null check; if this nested bind throws, the remaining eight
         // lookups never run.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.esimsNestedScrollView;
         NestedScrollView esimsNestedScrollView = ViewBindings.findChildViewById(view, id);
         if (esimsNestedScrollView == null) break missingId;
         id = R.id.activeESimShimmer;
         ShimmerFrameLayout activeESimShimmer = ViewBindings.findChildViewById(view, id);
         if (activeESimShimmer == null) break missingId;
         id = R.id.activeESimsTitle;
         TextView activeESimsTitle = ViewBindings.findChildViewById(view, id);
         if (activeESimsTitle == null) break missingId;
         id = R.id.activeESimsRecyclerView;
         RecyclerView activeESimsRecyclerView = ViewBindings.findChildViewById(view, id);
         if (activeESimsRecyclerView == null) break missingId;
         id = R.id.inactiveESimsTitle;
         TextView inactiveESimsTitle = ViewBindings.findChildViewById(view, id);
         if (inactiveESimsTitle == null) break missingId;
         id = R.id.inactiveESimsRecyclerView;
         RecyclerView inactiveESimsRecyclerView = ViewBindings.findChildViewById(view, id);
         if (inactiveESimsRecyclerView == null) break missingId;
         id = R.id.errorComponent;
         TextView errorComponent = ViewBindings.findChildViewById(view, id);
         if (errorComponent == null) break missingId;
         id = R.id.buyAnotherESimButton;
         MaterialButton buyAnotherESimButton = ViewBindings.findChildViewById(view, id);
         if (buyAnotherESimButton == null) break missingId;
         // The cast to CoordinatorLayout happens only here, after all nine lookups succeed, so a
         // wrong root type fails with ClassCastException rather than a missing-view error.
         return new FragmentPurchasedEsimsBinding((CoordinatorLayout) view, actionbar, esimsNestedScrollView, activeESimShimmer, activeESimsTitle, activeESimsRecyclerView, inactiveESimsTitle, inactiveESimsRecyclerView, errorComponent, buyAnotherESimButton);
      }
      // For example, with errorComponent absent the seven earlier checks pass, id equals
      // R.id.errorComponent, and its name goes into the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
