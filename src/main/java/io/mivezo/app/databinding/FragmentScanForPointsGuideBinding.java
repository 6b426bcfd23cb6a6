/*
 * Binds the scan-for-points guide screen built from fragment_scan_for_points_guide. inflate
 * creates the layout and defers to bind, which needs only the action bar and the start button.
 * Instead of nesting, each failed lookup returns through a helper that always throws. The root is
 * cast to LinearLayout once both children are found.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the scan-for-points guide: its action bar and the start-scanning button.
 */
public final class FragmentScanForPointsGuideBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton startScanningButton;

   public FragmentScanForPointsGuideBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, MaterialButton startScanningButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.startScanningButton = startScanningButton;
   }

   /**
    * With attachToParent false, parent only supplies layout params; with true, a null parent fails
    * at addView.
    */
   public static FragmentScanForPointsGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_scan_for_points_guide, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentScanForPointsGuideBinding bind(View view) {
      // Holds the id being checked, so the helper receives exactly the one that failed.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      // The return only satisfies the compiler; missing never returns normally.
      if (actionbarView == null) return missing(view, id);
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.startScanningButton;
      MaterialButton startScanningButton = ViewBindings.findChildViewById(view, id);
      if (startScanningButton == null) return missing(view, id);
      return new FragmentScanForPointsGuideBinding((LinearLayout) view, actionbar, startScanningButton);
   }

   /**
    * Declared to return the binding type so bind can write return missing(...); it always throws
    * NullPointerException carrying the id's resource name.
    */
   private static FragmentScanForPointsGuideBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
