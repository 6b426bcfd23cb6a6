/*
 * Handles a tap on the share control of the eSIM QR code screen by opening a share bottom sheet
 * for the eSIM id taken from the fragment's arguments. The fragment, binding and QR bitmap
 * captured here are passed to a QrPdfExportAction, which the sheet keeps as its onDismiss.
 */
package io.mivezo.app.mobile.esim.fragment;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.view.View;

import io.mivezo.app.mobile.esim.bottomsheet.ESimShareQRCodeBottomSheet;

import kotlin.Pair;

import app.core.CharArrayStringKt;
import androidx.core.os.BundleKt;

import app.core.FragmentEsimQrCodeBinding;
import app.core.ViewBindings;

public final class QRCodeShareClickListener implements View.OnClickListener {
   public final ESimQRCodeFragment $fragment;
   public final FragmentEsimQrCodeBinding $binding;
   public final Bitmap $qrBitmap;

   public QRCodeShareClickListener(ESimQRCodeFragment fragment, FragmentEsimQrCodeBinding binding, Bitmap bitmap) {
      this.$fragment = fragment;
      this.$binding = binding;
      this.$qrBitmap = bitmap;
   }

   @Override
   public final void onClick(View it) {
      ESimQRCodeFragment fragment = this.$fragment;
      FragmentEsimQrCodeBinding binding = this.$binding;
      BaseBundle arguments = fragment.getArguments();
      // Absent arguments and a missing E_SIM_ID_KEY both end in the fail call, so no sheet is
      // shown.
      String eSimId = arguments != null ? arguments.getString("E_SIM_ID_KEY") : null;
      if (eSimId == null) {
         ViewBindings.fail();
         throw null;
      }
      QrPdfExportAction onShare = new QrPdfExportAction(fragment, binding, this.$qrBitmap);
      ESimShareQRCodeBottomSheet sheet = new ESimShareQRCodeBottomSheet();
      sheet.setArguments(BundleKt.bundleOf(new Pair<>("E_SIM_ID_KEY", eSimId)));
      sheet.onDismiss = onShare;
      // The sheet is shown in the parent fragment manager, not the child one.
      sheet.show(fragment.getParentFragmentManager(), CharArrayStringKt.tagOf(ESimShareQRCodeBottomSheet.Companion));
   }
}
