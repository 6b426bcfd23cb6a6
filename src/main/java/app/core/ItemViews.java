/*
 * Binds a country row with flag and name: inflate builds it detached and passes it to bind, which
 * finds image and label by ID inside a labelled block. A null lookup breaks out with id still
 * naming that child, and the code after the block throws NullPointerException with its resource
 * name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mivezo.app.R;

/**
 * View binding for one country of a country picker: its flag and name (item_country_with_flag).
 */
public final class ItemViews implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView image;
   public final TextView label;

   public ItemViews(RelativeLayout rootView, ImageView image, TextView label) {
      this.root = rootView;
      this.image = image;
      this.label = label;
   }

   public static ItemViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach false keeps inflate's result the row, not parent, so bind searches the row; parent
      // must be non-null if attachToParent is true.
      View root = inflater.inflate(R.layout.item_country_with_flag, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemViews bind(View view) {
      int id;
      missingId: {
         id = R.id.image;
         ImageView image = ViewBindings.findChildViewById(view, id);
         if (image == null) break missingId;
         id = R.id.label;
         TextView label = ViewBindings.findChildViewById(view, id);
         if (label == null) break missingId;
         // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
         return new ItemViews((RelativeLayout) view, image, label);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }
}
