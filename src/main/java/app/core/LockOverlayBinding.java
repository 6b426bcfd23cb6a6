/*
 * Inflates or binds the lock overlay layout into typed fields. inflate always inflates without
 * attaching, adds the view to the parent itself when asked, then hands the view to bind. bind
 * finds each required child by id in order and throws through missing on the first one that is
 * absent; otherwise it casts the view to a FrameLayout and builds the binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mivezo.app.R;
import io.mivezo.app.scan.view.SwipeToUnlockView;

/**
 * View binding for the scan map's lock overlay: the countdown and the swipe-to-unlock control.
 */
public final class LockOverlayBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final ConstraintLayout lockOverlayContainer;
   public final TextView countdownLockOverlay;
   public final SwipeToUnlockView swipeToUnlockButton;

   public LockOverlayBinding(FrameLayout rootView, ConstraintLayout lockOverlayContainer, TextView countdownLockOverlay, SwipeToUnlockView swipeToUnlockButton) {
      this.rootView = rootView;
      this.lockOverlayContainer = lockOverlayContainer;
      this.countdownLockOverlay = countdownLockOverlay;
      this.swipeToUnlockButton = swipeToUnlockButton;
   }

   public static LockOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the overlay's own root rather than the parent,
      // while the parent's layout params still apply to it.
      View view = inflater.inflate(R.layout.layout_lock_overlay, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null, or this line throws
         // NullPointerException.
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static LockOverlayBinding bind(View view) {
      // id is updated before each lookup, so missing can report which id was absent.
      int id;
      id = R.id.lockOverlayContainer;
      ConstraintLayout lockOverlayContainer = ViewBindings.findChildViewById(view, id);
      if (lockOverlayContainer == null) return missing(view, id);
      id = R.id.countdownLockOverlay;
      TextView countdownLockOverlay = ViewBindings.findChildViewById(view, id);
      if (countdownLockOverlay == null) return missing(view, id);
      id = R.id.swipeToUnlockButton;
      SwipeToUnlockView swipeToUnlockButton = ViewBindings.findChildViewById(view, id);
      if (swipeToUnlockButton == null) return missing(view, id);
      return new LockOverlayBinding((FrameLayout) view, lockOverlayContainer, countdownLockOverlay, swipeToUnlockButton);
   }

   /**
    * Always throws, naming the id's full resource name; the return type only lets bind write
    * return missing(...).
    */
   private static LockOverlayBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
