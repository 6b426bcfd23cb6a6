/*
 * Binds the scan settings screen built from fragment_scan_for_points_scan_settings: the action
 * bar, wrapped in its own binding, and a FragmentContainerView. bind checks the two children in
 * turn. On the first absent one it calls a helper that always throws with that child's resource
 * name; otherwise it returns an instance on a LinearLayout root.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mivezo.app.R;

/**
 * View binding for the scan settings screen: its action bar and the container its settings fragment goes in.
 */
public final class FragmentScanForPointsScanSettingsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   /**
    * A FragmentContainerView, so another fragment is hosted here through the fragment manager
    * rather than set directly as a view.
    */
   public final FragmentContainerView scanSettingsContainer;

   public FragmentScanForPointsScanSettingsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, FragmentContainerView scanSettingsContainer) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.scanSettingsContainer = scanSettingsContainer;
   }

   /**
    * Built unattached so parent only supplies layout params; with attachToParent true, a null
    * parent fails at addView.
    */
   public static FragmentScanForPointsScanSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_scan_for_points_scan_settings, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentScanForPointsScanSettingsBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      // missing always throws, so this return never completes; it only lets each failed check end
      // bind in one line.
      if (actionbarView == null) return missing(view, id);
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.scanSettingsContainer;
      FragmentContainerView scanSettingsContainer = ViewBindings.findChildViewById(view, id);
      if (scanSettingsContainer == null) return missing(view, id);
      return new FragmentScanForPointsScanSettingsBinding((LinearLayout) view, actionbar, scanSettingsContainer);
   }

   /**
    * The id passed in is the one whose lookup returned null, and its resource name goes into the
    * message.
    */
   private static FragmentScanForPointsScanSettingsBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
