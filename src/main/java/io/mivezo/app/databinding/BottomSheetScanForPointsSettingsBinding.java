/*
 * Holds the scan settings sheet's scrolling root, its title and the fragment container for the
 * settings page. The public constructor takes the three views directly and does no lookup or null
 * check of its own, and getRoot hands back the NestedScrollView itself.
 */
package io.mivezo.app.databinding;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** View binding for the scan settings sheet (bottom_sheet_scan_for_points_settings): its title and the container of its page. */
public final class BottomSheetScanForPointsSettingsBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public final FragmentContainerView scanSettingsContainer;
   public final TextView title;

   public BottomSheetScanForPointsSettingsBinding(NestedScrollView rootView, FragmentContainerView scanSettingsContainer, TextView title) {
      this.rootView = rootView;
      this.scanSettingsContainer = scanSettingsContainer;
      this.title = title;
   }

   @Override
   public final NestedScrollView getRoot() {
      return this.rootView;
   }
}
