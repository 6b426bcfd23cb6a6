/*
 * Binds the data bundles header row: inflate builds the row from its layout and hands it to bind,
 * which finds the header text and both dividers by ID and wraps them with the root. Lookups run in
 * order and stop at the first absent child, so bind never returns a binding with a null field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for a section header of the data bundles list (item_data_bundles_header): its text between two dividers.
 */
public final class ItemDataBundlesHeaderBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final TextView headerText;
   public final View leftDivider;
   public final View rightDivider;

   public ItemDataBundlesHeaderBinding(ConstraintLayout rootView, TextView headerText, View leftDivider, View rightDivider) {
      this.rootView = rootView;
      this.headerText = headerText;
      this.leftDivider = leftDivider;
      this.rightDivider = rightDivider;
   }

   public static ItemDataBundlesHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the row itself, which bind needs, while parent still
      // supplies layout params; parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_data_bundles_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemDataBundlesHeaderBinding bind(View view) {
      int id;
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(view, id);
      if (headerText == null) return missing(view, id);
      id = R.id.leftDivider;
      View leftDivider = ViewBindings.findChildViewById(view, id);
      if (leftDivider == null) return missing(view, id);
      id = R.id.rightDivider;
      View rightDivider = ViewBindings.findChildViewById(view, id);
      if (rightDivider == null) return missing(view, id);
      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemDataBundlesHeaderBinding((ConstraintLayout) view, headerText, leftDivider, rightDivider);
   }

   /**
    * Always throws; the binding return type only lets bind write return missing(...). The message
    * names the first absent ID, e.g. leftDivider when headerText exists but leftDivider does not.
    */
   private static ItemDataBundlesHeaderBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
