/*
 * View binding for activity_fragment_container. inflate creates the layout with no parent, and
 * bind wraps it. The root is itself the container, so no child lookup happens and both fields hold
 * the same object.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.mivezo.app.R;

/**
 * View binding for the screens that host one fragment; the container is the root view.
 */
public final class ActivityFragmentContainerBinding implements ViewBinding {
   public final FragmentContainerView container;
   public final FragmentContainerView rootView;

   public ActivityFragmentContainerBinding(FragmentContainerView rootView, FragmentContainerView container) {
      this.rootView = rootView;
      this.container = container;
   }

   public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
      // With a null parent, the layout_ attributes on the XML root are not applied when inflating.
      return bind(inflater.inflate(R.layout.activity_fragment_container, null, false));
   }

   public static ActivityFragmentContainerBinding bind(View view) {
      // A null view fails with the message "rootView". Any view that is not a
      // FragmentContainerView fails with ClassCastException at the cast below.
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      FragmentContainerView container = (FragmentContainerView)view;
      return new ActivityFragmentContainerBinding(container, container);
   }

   @Override
   public final FragmentContainerView getRoot() {
      return this.rootView;
   }
}
