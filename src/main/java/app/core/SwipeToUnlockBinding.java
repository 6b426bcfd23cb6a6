/*
 * Binds the swipe-to-unlock layout to typed fields: inflate creates the view and passes it to
 * bind, which looks up each required child by id and stops at the first one it cannot find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mivezo.app.R;

/**
 * View binding for the swipe-to-unlock control: the guideline the thumb follows and the track it fades.
 */
public final class SwipeToUnlockBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final Guideline guideline;
   public final ConstraintLayout container;

   public SwipeToUnlockBinding(ConstraintLayout rootView, Guideline guideline, ConstraintLayout container) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.container = container;
   }

   public static SwipeToUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent is passed so that the root gets layout params from it, but the view is attached
      // only after inflation.
      View view = inflater.inflate(R.layout.view_swipe_to_unlock, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true.
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static SwipeToUnlockBinding bind(View view) {
      int id;
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(view, id);
      // missing always throws; the return only lets the call stand where a value is expected.
      if (guideline == null) return missing(view, id);
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) return missing(view, id);
      // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new SwipeToUnlockBinding((ConstraintLayout) view, guideline, container);
   }

   private static SwipeToUnlockBinding missing(View view, int id) {
      // The message names the id's full resource name, for example one ending in id/container.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
