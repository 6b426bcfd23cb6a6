/*
 * Binds the layout_android10_wifi root and its download button. inflate inflates detached,
 * optionally attaches to parent, and calls bind. bind requires the downloadButton child and throws
 * naming it if it is absent.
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
 * View binding for the Android 10 Wi-Fi panel: the download button of the helper app.
 */
public final class LayoutAndroid10WifiBinding implements ViewBinding {
   public final MaterialButton downloadButton;
   public final LinearLayout rootView;

   public LayoutAndroid10WifiBinding(LinearLayout rootView, MaterialButton downloadButton) {
      this.rootView = rootView;
      this.downloadButton = downloadButton;
   }

   public static LayoutAndroid10WifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view the layout's own root while parent still supplies
      // its layout params; parent must be non-null when attachToParent is true.
      View view = inflater.inflate(R.layout.layout_android10_wifi, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static LayoutAndroid10WifiBinding bind(View view) {
      int id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(view, id);
      if (downloadButton != null) {
         // The cast requires the layout's root to be a LinearLayout, otherwise it throws
         // ClassCastException.
         return new LayoutAndroid10WifiBinding((LinearLayout) view, downloadButton);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
