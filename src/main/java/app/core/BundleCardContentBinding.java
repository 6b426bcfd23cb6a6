/*
 * Gives typed access to the body of a bundle card: the title, the expiry date, the bundle image,
 * and two amount-and-bar pairs, one for data left and one for time left. bind resolves each view
 * by id in layout order and stops at the first missing one. inflate is inflation followed by bind.
 * BundleCardBinding reaches this class through its included content view rather than inflating it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import io.mivezo.app.widget.DataBundleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the content of an active bundle's card (item_bundle_card_content): name, dates, data and time left.
 */
public final class BundleCardContentBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView bundleTitle;
   public final TextView expirationDateBundle;
   public final DataBundleImageView dataBundleImageView;
   public final TextView dataLeftAmount;
   public final LinearProgressIndicator dataLeftBar;
   public final TextView timeLeftAmount;
   public final LinearProgressIndicator timeLeftBar;

   /**
    * Takes views already found; bind passes only views it has found, so none is null on that path.
    */
   public BundleCardContentBinding(LinearLayout rootView, TextView bundleTitle, TextView expirationDateBundle, DataBundleImageView dataBundleImageView, TextView dataLeftAmount, LinearProgressIndicator dataLeftBar, TextView timeLeftAmount, LinearProgressIndicator timeLeftBar) {
      this.rootView = rootView;
      this.bundleTitle = bundleTitle;
      this.expirationDateBundle = expirationDateBundle;
      this.dataBundleImageView = dataBundleImageView;
      this.dataLeftAmount = dataLeftAmount;
      this.dataLeftBar = dataLeftBar;
      this.timeLeftAmount = timeLeftAmount;
      this.timeLeftBar = timeLeftBar;
   }

   /**
    * Inflates detached and then adds the root itself when asked, so bind always receives this
    * layout's root; parent must be non-null when attachToParent is true.
    */
   public static BundleCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_bundle_card_content, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Each lookup reuses the id variable so that the failing id reaches missing. Views are checked
    * in the order title, expiry, image, data pair, time pair, so a layout lacking several reports
    * only the first.
    */
   public static BundleCardContentBinding bind(View view) {
      int id;
      id = R.id.bundleTitle;
      TextView bundleTitle = ViewBindings.findChildViewById(view, id);
      if (bundleTitle == null) return missing(view, id);
      id = R.id.expirationDateBundle;
      TextView expirationDateBundle = ViewBindings.findChildViewById(view, id);
      if (expirationDateBundle == null) return missing(view, id);
      id = R.id.dataBundleImageView;
      DataBundleImageView dataBundleImageView = ViewBindings.findChildViewById(view, id);
      if (dataBundleImageView == null) return missing(view, id);
      id = R.id.dataLeftAmount;
      TextView dataLeftAmount = ViewBindings.findChildViewById(view, id);
      if (dataLeftAmount == null) return missing(view, id);
      id = R.id.dataLeftBar;
      LinearProgressIndicator dataLeftBar = ViewBindings.findChildViewById(view, id);
      if (dataLeftBar == null) return missing(view, id);
      id = R.id.timeLeftAmount;
      TextView timeLeftAmount = ViewBindings.findChildViewById(view, id);
      if (timeLeftAmount == null) return missing(view, id);
      id = R.id.timeLeftBar;
      LinearProgressIndicator timeLeftBar = ViewBindings.findChildViewById(view, id);
      if (timeLeftBar == null) return missing(view, id);
      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new BundleCardContentBinding((LinearLayout) view, bundleTitle, expirationDateBundle, dataBundleImageView, dataLeftAmount, dataLeftBar, timeLeftAmount, timeLeftBar);
   }

   /**
    * Always throws NullPointerException naming the id's resource; the return type only lets bind
    * write return missing(...).
    */
   private static BundleCardContentBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
