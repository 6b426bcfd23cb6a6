/*
 * Binds the views of the bottom_sheet_esim_coverage layout, whose root is a NestedScrollView.
 * inflate builds the layout and passes the root to bind. bind looks up each required child by id
 * and returns a binding only when all five are found. Otherwise it throws and names the first id
 * that was missing. Callers use the binding's fields to show one country's flag and name or a list
 * of countries, and the ok button to close the sheet.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mivezo.app.R;

/**
 * View binding for the eSIM coverage sheet: one country's flag and name, or the list of countries (bottom_sheet_esim_coverage).
 */
public final class EsimCoverageBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public final ImageView countryImageView;
   public final TextView countryNameTextView;
   public final RecyclerView countryNamesRecyclerView;
   public final TextView coverageLabel;
   public final Button okButton;

   public EsimCoverageBinding(NestedScrollView rootView, ImageView countryImageView, TextView countryNameTextView, RecyclerView countryNamesRecyclerView, TextView coverageLabel, Button okButton) {
      this.rootView = rootView;
      this.countryImageView = countryImageView;
      this.countryNameTextView = countryNameTextView;
      this.countryNamesRecyclerView = countryNamesRecyclerView;
      this.coverageLabel = coverageLabel;
      this.okButton = okButton;
   }

   public static EsimCoverageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false returns the layout root rather than the parent. The
      // root is added by hand only when asked, and that step needs a non-null parent.
      View root = inflater.inflate(R.layout.bottom_sheet_esim_coverage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static EsimCoverageBinding bind(View view) {
      // Holds the id currently being looked up, so the exception after the block can name the one
      // that failed.
      int id;
      // A labeled block: any missing view breaks out to the throw below, and only a complete set
      // reaches the return.
      missingId: {
         id = R.id.countryImageView;
         ImageView countryImageView = ViewBindings.findChildViewById(view, id);
         if (countryImageView == null) break missingId;
         id = R.id.countryNameTextView;
         TextView countryNameTextView = ViewBindings.findChildViewById(view, id);
         if (countryNameTextView == null) break missingId;
         id = R.id.countryNamesRecyclerView;
         RecyclerView countryNamesRecyclerView = ViewBindings.findChildViewById(view, id);
         if (countryNamesRecyclerView == null) break missingId;
         id = R.id.coverageLabel;
         TextView coverageLabel = ViewBindings.findChildViewById(view, id);
         if (coverageLabel == null) break missingId;
         id = R.id.okButton;
         Button okButton = ViewBindings.findChildViewById(view, id);
         if (okButton == null) break missingId;
         // The cast requires that the view passed in is the layout's NestedScrollView root; any
         // other type throws ClassCastException.
         return new EsimCoverageBinding((NestedScrollView) view, countryImageView, countryNameTextView, countryNamesRecyclerView, coverageLabel, okButton);
      }
      // getResourceName gives the full name in the form "package:id/entry", for example
      // "io.mivezo.app:id/okButton".
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public NestedScrollView getRoot() {
      // Returns the NestedScrollView root that bind cast and stored.
      return this.rootView;
   }
}
