/*
 * View binding for activity_scan_for_points_map. inflate builds the layout and bind looks up
 * twenty views below the FrameLayout root. Two of them are included layouts, the action bar and
 * the lock overlay. They are found as plain views and wrapped in their own bindings, so callers
 * reach their children through actionbar and lockOverlay. The constructor only stores views that
 * are already found. All fields are final and set once, so the binding reflects the view tree as
 * it was at bind time.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.core.LockOverlayBinding;
import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapView;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the scan-for-points map screen: the map, its buttons and texts, and the lock overlay.
 */
public final class ActivityScanForPointsMapBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final MapView scanForPointsMap;
   /**
    * Nested binding for the action bar include, and not a single view.
    */
   public final LayoutActionbarBinding actionbar;
   public final View bgTop;
   public final View bgBottom;
   public final View scrim;
   public final ImageView bearingSwitchButton;
   public final ImageView userLastLocationButton;
   public final ImageView lockButton;
   public final ImageView moreInfoButton;
   public final ImageView settingsButton;
   public final TextView countdown;
   public final TextView mapZoomInText;
   public final TextView mapLockedText;
   public final TextView optimalScanningText;
   public final MaterialButton startScanningButton;
   public final MaterialButton stopScanningButton;
   public final View scanningAnimation;
   /**
    * progressComponent and loader are two separate ProgressComponent instances, found under
    * different ids.
    */
   public final ProgressComponent progressComponent;
   public final ProgressComponent loader;
   /**
    * Nested binding for the lock overlay include, built from its root view.
    */
   public final LockOverlayBinding lockOverlay;

   /**
    * bind passes the found views in the same order as these parameters, with the root first.
    */
   public ActivityScanForPointsMapBinding(FrameLayout rootView, MapView scanForPointsMap, LayoutActionbarBinding actionbar, View bgTop, View bgBottom, View scrim, ImageView bearingSwitchButton, ImageView userLastLocationButton, ImageView lockButton, ImageView moreInfoButton, ImageView settingsButton, TextView countdown, TextView mapZoomInText, TextView mapLockedText, TextView optimalScanningText, MaterialButton startScanningButton, MaterialButton stopScanningButton, View scanningAnimation, ProgressComponent progressComponent, ProgressComponent loader, LockOverlayBinding lockOverlay) {
      this.rootView = rootView;
      this.scanForPointsMap = scanForPointsMap;
      this.actionbar = actionbar;
      this.bgTop = bgTop;
      this.bgBottom = bgBottom;
      this.scrim = scrim;
      this.bearingSwitchButton = bearingSwitchButton;
      this.userLastLocationButton = userLastLocationButton;
      this.lockButton = lockButton;
      this.moreInfoButton = moreInfoButton;
      this.settingsButton = settingsButton;
      this.countdown = countdown;
      this.mapZoomInText = mapZoomInText;
      this.mapLockedText = mapLockedText;
      this.optimalScanningText = optimalScanningText;
      this.startScanningButton = startScanningButton;
      this.stopScanningButton = stopScanningButton;
      this.scanningAnimation = scanningAnimation;
      this.progressComponent = progressComponent;
      this.loader = loader;
      this.lockOverlay = lockOverlay;
   }

   /**
    * The parent only supplies layout params during inflation. The view is added afterwards only
    * when attachToParent is true, and in that case a null parent throws NullPointerException.
    */
   public static ActivityScanForPointsMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_scan_for_points_map, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static ActivityScanForPointsMapBinding bind(View view) {
      // id is reassigned before every lookup, so missing always receives the id that just failed.
      int id;
      id = R.id.scanForPointsMap;
      // findChildViewById searches below the root and not the root itself. A null result means
      // this id does not occur in the inflated tree.
      MapView scanForPointsMap = ViewBindings.findChildViewById(view, id);
      // For example, if only countdown is absent, the lookups from scanForPointsMap through
      // settingsButton succeed, missing then throws with countdown's name, and no later view is
      // looked up.
      if (scanForPointsMap == null) return missing(view, id);
      id = R.id.actionbar;
      // The include is found as a plain View first, so a missing include stops here before its own
      // binding is built.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // LayoutActionbarBinding.bind then binds the included subtree.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.bgTop;
      View bgTop = ViewBindings.findChildViewById(view, id);
      if (bgTop == null) return missing(view, id);
      id = R.id.bgBottom;
      View bgBottom = ViewBindings.findChildViewById(view, id);
      if (bgBottom == null) return missing(view, id);
      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(view, id);
      if (scrim == null) return missing(view, id);
      id = R.id.bearingSwitchButton;
      ImageView bearingSwitchButton = ViewBindings.findChildViewById(view, id);
      if (bearingSwitchButton == null) return missing(view, id);
      id = R.id.userLastLocationButton;
      ImageView userLastLocationButton = ViewBindings.findChildViewById(view, id);
      if (userLastLocationButton == null) return missing(view, id);
      id = R.id.lockButton;
      ImageView lockButton = ViewBindings.findChildViewById(view, id);
      if (lockButton == null) return missing(view, id);
      id = R.id.moreInfoButton;
      ImageView moreInfoButton = ViewBindings.findChildViewById(view, id);
      if (moreInfoButton == null) return missing(view, id);
      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(view, id);
      if (settingsButton == null) return missing(view, id);
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(view, id);
      if (countdown == null) return missing(view, id);
      id = R.id.mapZoomInText;
      TextView mapZoomInText = ViewBindings.findChildViewById(view, id);
      if (mapZoomInText == null) return missing(view, id);
      id = R.id.mapLockedText;
      TextView mapLockedText = ViewBindings.findChildViewById(view, id);
      if (mapLockedText == null) return missing(view, id);
      id = R.id.optimalScanningText;
      TextView optimalScanningText = ViewBindings.findChildViewById(view, id);
      if (optimalScanningText == null) return missing(view, id);
      id = R.id.startScanningButton;
      MaterialButton startScanningButton = ViewBindings.findChildViewById(view, id);
      if (startScanningButton == null) return missing(view, id);
      id = R.id.stopScanningButton;
      MaterialButton stopScanningButton = ViewBindings.findChildViewById(view, id);
      if (stopScanningButton == null) return missing(view, id);
      id = R.id.scanningAnimation;
      // scanningAnimation is kept as a plain View, so callers only get base View methods on it.
      View scanningAnimation = ViewBindings.findChildViewById(view, id);
      if (scanningAnimation == null) return missing(view, id);
      id = R.id.progressComponent;
      ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
      if (progressComponent == null) return missing(view, id);
      id = R.id.loader;
      ProgressComponent loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) return missing(view, id);
      id = R.id.lockOverlay;
      // Like the action bar, the overlay include is found as a plain View before it is wrapped.
      View lockOverlayView = ViewBindings.findChildViewById(view, id);
      if (lockOverlayView == null) return missing(view, id);
      LockOverlayBinding lockOverlay = LockOverlayBinding.bind(lockOverlayView);
      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // every child lookup has succeeded.
      return new ActivityScanForPointsMapBinding((FrameLayout) view, scanForPointsMap, actionbar, bgTop, bgBottom, scrim, bearingSwitchButton, userLastLocationButton, lockButton, moreInfoButton, settingsButton, countdown, mapZoomInText, mapLockedText, optimalScanningText, startScanningButton, stopScanningButton, scanningAnimation, progressComponent, loader, lockOverlay);
   }

   /**
    * This method never returns normally and always throws NullPointerException with the resource
    * name. Its binding return type exists only so each call can be written as return missing(...).
    */
   private static ActivityScanForPointsMapBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
