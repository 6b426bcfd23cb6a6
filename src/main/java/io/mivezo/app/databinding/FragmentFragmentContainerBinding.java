/*
 * Wraps a layout whose root is itself a FragmentContainerView, so there are no children to look
 * up: bind casts the given view and stores it twice. inflate adds the view to the parent only when
 * asked, then hands it to bind.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.mivezo.app.R;

/**
 * View binding for the fragments that host one child fragment (data bundles, eSIMs); the container
 * is the root view.
 */
public final class FragmentFragmentContainerBinding implements ViewBinding {
   public final FragmentContainerView childFragmentContainer;
   public final FragmentContainerView rootView;

   public FragmentFragmentContainerBinding(FragmentContainerView rootView, FragmentContainerView childFragmentContainer) {
      this.rootView = rootView;
      this.childFragmentContainer = childFragmentContainer;
   }

   public static FragmentFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_fragment_container, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentFragmentContainerBinding bind(View view) {
      // A null root is reported here by name before the cast is attempted.
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      // Both fields end up pointing to the same object, so childFragmentContainer and getRoot()
      // are interchangeable; a root of any other type throws ClassCastException here.
      FragmentContainerView container = (FragmentContainerView) view;
      return new FragmentFragmentContainerBinding(container, container);
   }

   @Override
   public final FragmentContainerView getRoot() {
      return this.rootView;
   }
}
