/*
 * Gives typed access to the biometrics settings layout: the included action bar, bound through
 * LayoutActionbarBinding, and the switch. inflate creates the tree and passes its root to bind,
 * which looks up both children by ID and builds the binding only when both exist.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import io.mivezo.app.R;

/**
 * View binding for the biometrics settings screen: the action bar and the switch that turns biometrics on and off.
 */
public final class FragmentBiometricsBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialSwitch activateBiometricsSwitch;
   public final LinearLayout rootView;

   public FragmentBiometricsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, MaterialSwitch activateBiometricsSwitch) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.activateBiometricsSwitch = activateBiometricsSwitch;
   }

   public static FragmentBiometricsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_biometrics, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * id is reassigned before each lookup, so if either nested check fails, control falls through
    * to the throw with id naming the view that was not found. For example, it is
    * R.id.activateBiometricsSwitch when only the switch is absent.
    */
   public static FragmentBiometricsBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.activateBiometricsSwitch;
         MaterialSwitch activateBiometricsSwitch = ViewBindings.findChildViewById(view, id);
         if (activateBiometricsSwitch != null) {
            // The root is cast to LinearLayout, so a root of another type fails here with
            // ClassCastException.
            return new FragmentBiometricsBinding((LinearLayout)view, actionbar, activateBiometricsSwitch);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
