/*
 * Binds the layout_actionbar root, a WmAppBarLayout, and its toolbar child. inflate inflates
 * detached, optionally attaches, then binds; bind is also called directly by
 * FragmentYourAssetsBinding for the included action bar.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.mivezo.app.R;
import io.mivezo.app.core.components.WmAppBarLayout;

/**
 * View binding for the screens' shared action bar (included as `actionbar`): the app bar and its toolbar.
 */
public final class LayoutActionbarBinding implements ViewBinding {
   /**
    * Cast from the bound view, so bind must be given the app bar itself, not a parent containing
    * it.
    */
   public final WmAppBarLayout rootView;
   public final MaterialToolbar toolbar;

   public LayoutActionbarBinding(WmAppBarLayout rootView, MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.toolbar = toolbar;
   }

   public static LayoutActionbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.layout_actionbar, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static LayoutActionbarBinding bind(View view) {
      // Only one child is required; a missing toolbar throws, naming its resource.
      int id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
         return new LayoutActionbarBinding((WmAppBarLayout)view, toolbar);
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final WmAppBarLayout getRoot() {
      return this.rootView;
   }
}
