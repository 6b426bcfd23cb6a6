/*
 * Finds the action bar, three MaterialCardView options and a ProgressComponent in the
 * fragment_esim_installation_options layout and keeps them in final fields next to the
 * LinearLayout root. inflate builds the view tree and always passes it to bind. bind either
 * returns a full binding or throws on the first id it cannot find. The action bar is found as a
 * plain View and wrapped by LayoutActionbarBinding.bind before the other lookups run.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the eSIM installation options: instant install, enter the code by hand, scan the QR code (fragment_esim_installation_options).
 */
public final class FragmentEsimInstallationOptionsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final MaterialCardView instantInstallCardView;
   public final MaterialCardView enterCodeManuallyCardView;
   public final MaterialCardView scanQRCodeCardView;
   public final ProgressComponent progressComponent;

   public FragmentEsimInstallationOptionsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, MaterialCardView instantInstallCardView, MaterialCardView enterCodeManuallyCardView, MaterialCardView scanQRCodeCardView, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.instantInstallCardView = instantInstallCardView;
      this.enterCodeManuallyCardView = enterCodeManuallyCardView;
      this.scanQRCodeCardView = scanQRCodeCardView;
      this.progressComponent = progressComponent;
   }

   /**
    * Inflates with attachToRoot false and then adds the view itself, so parent only supplies
    * layout params unless attachToParent is true. If attachToParent is true and parent is null,
    * addView fails with a NullPointerException.
    */
   public static FragmentEsimInstallationOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_esim_installation_options, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentEsimInstallationOptionsBinding bind(View view) {
      int id;
      // Every lookup sets id first and breaks out of this block on null, so the code after the
      // block reports exactly the first missing view in lookup order. If scanQRCodeCardView and
      // progressComponent are both absent, the message names scanQRCodeCardView.
      missingId: {
         id = R.id.actionbar;
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.instantInstallCardView;
         MaterialCardView instantInstallCardView = ViewBindings.findChildViewById(view, id);
         if (instantInstallCardView == null) break missingId;
         id = R.id.enterCodeManuallyCardView;
         MaterialCardView enterCodeManuallyCardView = ViewBindings.findChildViewById(view, id);
         if (enterCodeManuallyCardView == null) break missingId;
         id = R.id.scanQRCodeCardView;
         MaterialCardView scanQRCodeCardView = ViewBindings.findChildViewById(view, id);
         if (scanQRCodeCardView == null) break missingId;
         id = R.id.progressComponent;
         ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
         if (progressComponent == null) break missingId;
         // The cast assumes the layout root is a LinearLayout; any other root type throws
         // ClassCastException here.
         return new FragmentEsimInstallationOptionsBinding((LinearLayout) view, actionbar, instantInstallCardView, enterCodeManuallyCardView, scanQRCodeCardView, progressComponent);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
