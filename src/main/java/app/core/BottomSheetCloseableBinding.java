/*
 * Ties the closeable error sheet's layout to typed fields. inflate builds the view tree and hands
 * it to bind. bind looks up the title, message and both buttons by id and fails fast when one is
 * absent. A caller either inflates fresh or binds a view inflated elsewhere, and the result holds
 * direct references, so later access needs no lookups.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the closeable error sheet (bottom_sheet_closeable): title, message and the add credit and close buttons.
 */
public final class BottomSheetCloseableBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView title;
   public final TextView message;
   public final MaterialButton addCreditButton;
   public final MaterialButton closeButton;

   public BottomSheetCloseableBinding(LinearLayout rootView, TextView title, TextView message, MaterialButton addCreditButton, MaterialButton closeButton) {
      this.rootView = rootView;
      this.title = title;
      this.message = message;
      this.addCreditButton = addCreditButton;
      this.closeButton = closeButton;
   }

   public static BottomSheetCloseableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false and adds the root afterwards, so bind always gets this
      // layout's own root and not the parent; parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.bottom_sheet_closeable, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Looks the children up in layout order, and the first one missing ends the bind, so the error
    * names only that id.
    */
   public static BottomSheetCloseableBinding bind(View view) {
      int id;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) return missing(view, id);
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(view, id);
      if (message == null) return missing(view, id);
      id = R.id.addCreditButton;
      MaterialButton addCreditButton = ViewBindings.findChildViewById(view, id);
      if (addCreditButton == null) return missing(view, id);
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(view, id);
      if (closeButton == null) return missing(view, id);
      // The bound view itself must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetCloseableBinding((LinearLayout) view, title, message, addCreditButton, closeButton);
   }

   private static BottomSheetCloseableBinding missing(View view, int id) {
      // Has a return type only so callers can write return missing(...); it always throws, with
      // the id's full resource name in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
