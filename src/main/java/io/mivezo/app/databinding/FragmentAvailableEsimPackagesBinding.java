/*
 * Holds typed references to the views of the fragment_available_esim_packages layout, so a screen
 * can reach them without repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind finds each required child by ID, binds the included action bar through
 * LayoutActionbarBinding, and calls the constructor once every view is present. Any absent view
 * stops binding with a NullPointerException naming that view's resource, so a binding made by bind
 * never holds a null view.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;

/**
 * View binding for the eSIM packages on sale: country search, the list and its empty label (fragment_available_esim_packages).
 */
public final class FragmentAvailableEsimPackagesBinding implements ViewBinding {
   /**
    * Root of the layout. bind casts the view it receives to CoordinatorLayout, so a root of any
    * other type fails with ClassCastException.
    */
   public final CoordinatorLayout rootView;
   /**
    * Nested binding for the included action bar layout, built from the child view with ID
    * actionbar.
    */
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView esimsNestedScrollView;
   public final TextInputLayout searchInputLayout;
   public final MaterialAutoCompleteTextView searchInputEditText;
   public final ShimmerFrameLayout esimsShimmer;
   public final RecyclerView esimsRecyclerView;
   public final TextView emptyLabel;

   public FragmentAvailableEsimPackagesBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView esimsNestedScrollView, TextInputLayout searchInputLayout, MaterialAutoCompleteTextView searchInputEditText, ShimmerFrameLayout esimsShimmer, RecyclerView esimsRecyclerView, TextView emptyLabel) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.esimsNestedScrollView = esimsNestedScrollView;
      this.searchInputLayout = searchInputLayout;
      this.searchInputEditText = searchInputEditText;
      this.esimsShimmer = esimsShimmer;
      this.esimsRecyclerView = esimsRecyclerView;
      this.emptyLabel = emptyLabel;
   }

   /**
    * Passes parent while inflating so it still supplies layout parameters, but attaches the root
    * by hand only when attachToParent is true; parent must then be non-null or addView throws.
    */
   public static FragmentAvailableEsimPackagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_available_esim_packages, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentAvailableEsimPackagesBinding bind(View view) {
      int id;
      // Each lookup sets id before searching, so when a break leaves this block, id still holds
      // the view that was missing. For example, with no esimsShimmer child the break at that check
      // leaves id as R.id.esimsShimmer, and the message names that resource. Lookups run in field
      // order, so the first missing view is the one reported.
      missingId: {
         id = R.id.actionbar;
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         // The action bar binding is built as soon as its view is found, before the remaining
         // views are checked.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.esimsNestedScrollView;
         NestedScrollView esimsNestedScrollView = ViewBindings.findChildViewById(view, id);
         if (esimsNestedScrollView == null) break missingId;
         id = R.id.searchInputLayout;
         TextInputLayout searchInputLayout = ViewBindings.findChildViewById(view, id);
         if (searchInputLayout == null) break missingId;
         id = R.id.searchInputEditText;
         MaterialAutoCompleteTextView searchInputEditText = ViewBindings.findChildViewById(view, id);
         if (searchInputEditText == null) break missingId;
         id = R.id.esimsShimmer;
         ShimmerFrameLayout esimsShimmer = ViewBindings.findChildViewById(view, id);
         if (esimsShimmer == null) break missingId;
         id = R.id.esimsRecyclerView;
         RecyclerView esimsRecyclerView = ViewBindings.findChildViewById(view, id);
         if (esimsRecyclerView == null) break missingId;
         id = R.id.emptyLabel;
         TextView emptyLabel = ViewBindings.findChildViewById(view, id);
         if (emptyLabel == null) break missingId;
         return new FragmentAvailableEsimPackagesBinding((CoordinatorLayout) view, actionbar, esimsNestedScrollView, searchInputLayout, searchInputEditText, esimsShimmer, esimsRecyclerView, emptyLabel);
      }
      // Reached only through a break; getResourceName turns the stored ID into its resource name
      // for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
