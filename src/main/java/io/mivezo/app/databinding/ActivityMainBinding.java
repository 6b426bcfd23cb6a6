/*
 * Binds activity_main by finding the bottom navigation and the fragment container below the root,
 * and exposes them as final fields next to the LinearLayout root.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.mivezo.app.R;

/**
 * View binding for the main screen: the fragment container and the bottom navigation under it.
 */
public final class ActivityMainBinding implements ViewBinding {
   public final BottomNavigationView bottomNavigation;
   public final FragmentContainerView container;
   public final LinearLayout rootView;

   public ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNavigation, FragmentContainerView container) {
      this.rootView = rootView;
      this.bottomNavigation = bottomNavigation;
      this.container = container;
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater) {
      // The layout is inflated with no parent and is not attached, so the caller has to attach the
      // root itself.
      return bind(inflater.inflate(R.layout.activity_main, null, false));
   }

   public static ActivityMainBinding bind(View view) {
      // id always holds the last id tried. For example, if bottom_navigation is found and
      // container is not, id is R.id.container and the exception names it.
      int id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, id);
      if (bottomNavigation != null) {
         id = R.id.container;
         FragmentContainerView container = ViewBindings.findChildViewById(view, id);
         if (container != null) {
            // The root must be a LinearLayout. Any other root type throws ClassCastException here.
            return new ActivityMainBinding((LinearLayout)view, bottomNavigation, container);
         }
      }

      // Reached only after a lookup returned null. getResourceName turns the numeric id into its
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
