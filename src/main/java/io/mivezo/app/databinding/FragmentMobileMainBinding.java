/*
 * Gives typed access to the mobile screen's views built from fragment_mobile_main. inflate creates
 * the layout and passes its root to bind, which checks the action bar, the two tabs and the scroll
 * view in that order. bind throws on the first one absent. The action bar child is wrapped in a
 * LayoutActionbarBinding stored under actionbarLarge.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the mobile screen (fragment_mobile_main): the action bar, the eSIM and data
 * tabs and the scroll view around their container.
 */
public final class FragmentMobileMainBinding implements ViewBinding {
   /**
    * Must be a LinearLayout: bind casts the inflated root without checking its type.
    */
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbarLarge;
   public final TextView esimTab;
   public final TextView dataTab;
   public final NestedScrollView contentScrollView;

   public FragmentMobileMainBinding(LinearLayout rootView, LayoutActionbarBinding actionbarLarge, TextView esimTab, TextView dataTab, NestedScrollView contentScrollView) {
      this.rootView = rootView;
      this.actionbarLarge = actionbarLarge;
      this.esimTab = esimTab;
      this.dataTab = dataTab;
      this.contentScrollView = contentScrollView;
   }

   public static FragmentMobileMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is never attached during inflation; attachment, when asked for, goes through
      // addView, so bind sees the same root either way.
      View root = inflater.inflate(R.layout.fragment_mobile_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentMobileMainBinding bind(View view) {
      // id is reassigned before every lookup, so after a null result it names the view that was
      // missing, e.g. R.id.dataTab when only that tab is absent.
      int id = R.id.actionbarLarge;
      View actionbarLarge = ViewBindings.findChildViewById(view, id);
      if (actionbarLarge != null) {
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbarLarge);
         id = R.id.esimTab;
         TextView esimTab = ViewBindings.findChildViewById(view, id);
         if (esimTab != null) {
            id = R.id.dataTab;
            TextView dataTab = ViewBindings.findChildViewById(view, id);
            if (dataTab != null) {
               id = R.id.contentScrollView;
               NestedScrollView contentScrollView = ViewBindings.findChildViewById(view, id);
               if (contentScrollView != null) {
                  return new FragmentMobileMainBinding((LinearLayout) view, actionbarBinding, esimTab, dataTab, contentScrollView);
               }
            }
         }
      }
      // Only reached after a failed lookup; the resource name of the remembered id goes into the
      // NullPointerException message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
