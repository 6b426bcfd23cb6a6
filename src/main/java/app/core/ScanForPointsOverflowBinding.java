/*
 * Inflates and binds the scan map's legend sheet, a LinearLayout holding six HexMapValueView rows.
 * inflate builds the view tree detached, optionally adds it to the parent, and hands it to bind.
 * bind finds each row by id through required, which throws with the missing id's resource name. A
 * layout that lacks a row therefore fails at bind time rather than on first use.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;
import io.mivezo.app.scan.view.HexMapValueView;

/** View binding for the scan map's legend sheet (bottom_sheet_scan_for_points_overflow): its six rows. */
public final class ScanForPointsOverflowBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final HexMapValueView unScannedHexMapValue;
   public final HexMapValueView partiallyScannedHexMapValue;
   public final HexMapValueView fullyScannedHexMapValue;
   public final HexMapValueView userScannedHexMapValue;
   public final HexMapValueView pendingHexMapValue;
   public final HexMapValueView noDataHexMapValue;

   private ScanForPointsOverflowBinding(LinearLayout rootView, HexMapValueView unScannedHexMapValue, HexMapValueView partiallyScannedHexMapValue, HexMapValueView fullyScannedHexMapValue, HexMapValueView userScannedHexMapValue, HexMapValueView pendingHexMapValue, HexMapValueView noDataHexMapValue) {
      this.rootView = rootView;
      this.unScannedHexMapValue = unScannedHexMapValue;
      this.partiallyScannedHexMapValue = partiallyScannedHexMapValue;
      this.fullyScannedHexMapValue = fullyScannedHexMapValue;
      this.userScannedHexMapValue = userScannedHexMapValue;
      this.pendingHexMapValue = pendingHexMapValue;
      this.noDataHexMapValue = noDataHexMapValue;
   }

   public static ScanForPointsOverflowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false, so the call returns the inflated root rather than the
      // parent. Attaching is done by hand just below.
      View root = inflater.inflate(R.layout.bottom_sheet_scan_for_points_overflow, parent, false);
      // When attachToParent is true, parent must not be null, or addView throws.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ScanForPointsOverflowBinding bind(View view) {
      // The cast requires the view to be the layout's LinearLayout root; any other view throws
      // ClassCastException.
      return new ScanForPointsOverflowBinding((LinearLayout) view,
            required(view, R.id.unScannedHexMapValue), required(view, R.id.partiallyScannedHexMapValue),
            required(view, R.id.fullyScannedHexMapValue), required(view, R.id.userScannedHexMapValue),
            required(view, R.id.pendingHexMapValue), required(view, R.id.noDataHexMapValue));
   }

   private static <T extends View> T required(View view, int id) {
      // findChildViewById searches only the view's children, not the view itself.
      T found = ViewBindings.findChildViewById(view, id);
      if (found == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      return found;
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
