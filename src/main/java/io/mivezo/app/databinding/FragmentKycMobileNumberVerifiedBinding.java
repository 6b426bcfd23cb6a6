/*
 * Gives typed access to the verified-number screen's three views below its root. inflate creates
 * the layout unattached, adds it to the parent only when asked and calls bind. bind checks for the
 * action bar, subtitle and done button in that order and throws NullPointerException naming the
 * first missing one.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the mobile-number-verified screen: the action bar, the subtitle with the number and the done button.
 */
public final class FragmentKycMobileNumberVerifiedBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final TextView subtitle;
   public final MaterialButton doneButton;
   public final FrameLayout rootView;

   public FragmentKycMobileNumberVerifiedBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextView subtitle, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.subtitle = subtitle;
      this.doneButton = doneButton;
   }

   public static FragmentKycMobileNumberVerifiedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_kyc_mobile_number_verified, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentKycMobileNumberVerifiedBinding bind(View view) {
      // Declared without a value and set before every lookup, so it always holds the ID of the
      // last view searched for when the error path runs.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // The action bar view is turned into its own binding immediately, so callers reach its
         // contents through actionbar rather than the root.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.subtitle;
         TextView subtitle = ViewBindings.findChildViewById(view, id);
         if (subtitle != null) {
            id = R.id.doneButton;
            MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
            if (doneButton != null) {
               // A root that is not a FrameLayout fails this cast.
               return new FragmentKycMobileNumberVerifiedBinding((FrameLayout) view, actionbar, subtitle, doneButton);
            }
         }
      }

      // For instance, a layout with no done button ends here with id equal to R.id.doneButton.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
