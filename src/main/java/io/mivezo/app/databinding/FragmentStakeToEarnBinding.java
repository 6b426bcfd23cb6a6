/*
 * Wraps the stake-to-earn layout, whose only required child is the action bar: inflate builds
 * R.layout.fragment_stake_to_earn, and bind looks up R.id.actionbar, wraps it in
 * LayoutActionbarBinding and casts the root to LinearLayout.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the stake-to-earn screen: its action bar.
 */
public final class FragmentStakeToEarnBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final LinearLayout rootView;

   public FragmentStakeToEarnBinding(LinearLayout rootView, LayoutActionbarBinding actionbar) {
      this.rootView = rootView;
      this.actionbar = actionbar;
   }

   public static FragmentStakeToEarnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_stake_to_earn, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * With a single lookup there is no nest: a missing action bar skips the return, and id still
    * names it in the NullPointerException; the root must be a LinearLayout, or the cast throws.
    */
   public static FragmentStakeToEarnBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         return new FragmentStakeToEarnBinding((LinearLayout)view, LayoutActionbarBinding.bind(actionbar));
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
