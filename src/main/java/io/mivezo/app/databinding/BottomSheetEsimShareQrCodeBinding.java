/*
 * Wraps the QR-code sharing sheet's views in one object. inflate creates the tree from
 * bottom_sheet_esim_share_qr_code and passes it to bind, which finds the email input layout, its
 * edit text and the two action buttons in that order. The binding only holds the views; it sets no
 * text and registers no listeners.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;

/**
 * View binding for the sheet that shares an eSIM QR code (bottom_sheet_esim_share_qr_code): the
 * email field, the send button and the PDF button.
 */
public final class BottomSheetEsimShareQrCodeBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextInputLayout emailInputLayout;
   public final TextInputEditText emailInputEditText;
   public final MaterialButton sendQRCodeButton;
   public final MaterialButton printPdfButton;

   public BottomSheetEsimShareQrCodeBinding(LinearLayout rootView, TextInputLayout emailInputLayout, TextInputEditText emailInputEditText, MaterialButton sendQRCodeButton, MaterialButton printPdfButton) {
      this.rootView = rootView;
      this.emailInputLayout = emailInputLayout;
      this.emailInputEditText = emailInputEditText;
      this.sendQRCodeButton = sendQRCodeButton;
      this.printPdfButton = printPdfButton;
   }

   public static BottomSheetEsimShareQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets parent supply the root's layout params, and
      // the add below depends on attachToParent alone. parent must be non-null when that flag is
      // true.
      View root = inflater.inflate(R.layout.bottom_sheet_esim_share_qr_code, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static BottomSheetEsimShareQrCodeBinding bind(View view) {
      // Each lookup searches the children of view for one id and yields null when none matches.
      // Each later lookup runs only if the one before it succeeded.
      int id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(view, id);
      if (emailInputLayout != null) {
         id = R.id.emailInputEditText;
         TextInputEditText emailInputEditText = ViewBindings.findChildViewById(view, id);
         if (emailInputEditText != null) {
            id = R.id.sendQRCodeButton;
            MaterialButton sendQRCodeButton = ViewBindings.findChildViewById(view, id);
            if (sendQRCodeButton != null) {
               id = R.id.printPdfButton;
               MaterialButton printPdfButton = ViewBindings.findChildViewById(view, id);
               if (printPdfButton != null) {
                  return new BottomSheetEsimShareQrCodeBinding((LinearLayout) view, emailInputLayout, emailInputEditText, sendQRCodeButton, printPdfButton);
               }
            }
         }
      }
      // Falling out of the nested ifs means one lookup failed, and id holds the id of that first
      // missing child. For example, it is R.id.sendQRCodeButton when both email views exist but
      // the send button does not.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
