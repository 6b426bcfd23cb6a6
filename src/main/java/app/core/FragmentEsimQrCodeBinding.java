/*
 * Inflates or wraps one layout and resolves its four required children by id, wrapping the action
 * bar in its own binding. inflate always goes through bind, so both entry points apply the same
 * checks. bind either returns a fully populated instance or throws.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the eSIM QR code screen (fragment_esim_qr_code): the action bar, the QR image
 * and its share and scan buttons.
 */
public final class FragmentEsimQrCodeBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final ImageView qrCode;
   public final MaterialButton shareQRCodeButton;
   public final MaterialButton scanQRCodeButton;

   public FragmentEsimQrCodeBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, ImageView qrCode, MaterialButton shareQRCodeButton, MaterialButton scanQRCodeButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.qrCode = qrCode;
      this.shareQRCodeButton = shareQRCodeButton;
      this.scanQRCodeButton = scanQRCodeButton;
   }

   /**
    * Inflates against parent without attaching, so parent only supplies the root's layout params,
    * then adds the root by hand when attachToParent is true; parent must be non-null in that case
    * because addView is called on it.
    */
   public static FragmentEsimQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_esim_qr_code, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentEsimQrCodeBinding bind(View view) {
      // id always holds the id last looked up, so the throw after the nested ifs names the first
      // one that failed; e.g. if qrCode is found but shareQRCodeButton is not, the message names
      // shareQRCodeButton and scanQRCodeButton is never looked up.
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.qrCode;
         ImageView qrCode = ViewBindings.findChildViewById(view, id);
         if (qrCode != null) {
            id = R.id.shareQRCodeButton;
            MaterialButton shareQRCodeButton = ViewBindings.findChildViewById(view, id);
            if (shareQRCodeButton != null) {
               id = R.id.scanQRCodeButton;
               MaterialButton scanQRCodeButton = ViewBindings.findChildViewById(view, id);
               if (scanQRCodeButton != null) {
                  // The cast to LinearLayout runs only after all four children were found, so a
                  // root of another type gives a ClassCastException rather than the missing-view
                  // message.
                  return new FragmentEsimQrCodeBinding((LinearLayout) view, actionbarBinding, qrCode, shareQRCodeButton, scanQRCodeButton);
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
