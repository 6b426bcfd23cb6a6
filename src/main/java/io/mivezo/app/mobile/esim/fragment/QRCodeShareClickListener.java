package io.mivezo.app.mobile.esim.fragment;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.view.View;

import io.mivezo.app.mobile.esim.bottomsheet.ESimShareQRCodeBottomSheet;

import kotlin.Pair;

import app.core.CharArrayStringKt;
import app.core.ESimQRCodeFragmentBinding;
import app.core.MapBuilder;

import app.core.wi1;

/**
 * Captures the fragment, its binding and the QR bitmap when it is created. Each click reads the
 * eSIM id fresh from the fragment's arguments.
 */
public final class QRCodeShareClickListener implements View.OnClickListener {
   public final ESimQRCodeFragment $fragment;
   public final ESimQRCodeFragmentBinding $binding;
   public final Bitmap $qrBitmap;

   public QRCodeShareClickListener(ESimQRCodeFragment fragment, ESimQRCodeFragmentBinding binding, Bitmap bitmap) {
      this.$fragment = fragment;
      this.$binding = binding;
      this.$qrBitmap = bitmap;
   }

   @Override
   public final void onClick(View it) {
      ESimQRCodeFragment fragment = this.$fragment;
      ESimQRCodeFragmentBinding binding = this.$binding;
      BaseBundle arguments = fragment.getArguments();
      // The eSIM id argument is required; without it the path throws before the sheet is built.
      String eSimId = arguments != null ? arguments.getString("E_SIM_ID_KEY") : null;
      if (eSimId == null) {
         wi1.X(null, null, 3);
         throw null;
      }
      // The share callback gets the same fragment, binding and bitmap this listener holds.
      ESimQRCodeFragment$onViewCreated$1$1$1 onShare = new ESimQRCodeFragment$onViewCreated$1$1$1(fragment, binding, this.$qrBitmap);
      ESimShareQRCodeBottomSheet sheet = new ESimShareQRCodeBottomSheet();
      sheet.setArguments(MapBuilder.bundleOf(new Pair<>("E_SIM_ID_KEY", eSimId)));
      sheet.onShare = onShare;
      // Shown through the parent fragment manager, so the sheet sits beside this fragment rather
      // than inside it.
      sheet.show(fragment.getParentFragmentManager(), CharArrayStringKt.tagOf(ESimShareQRCodeBottomSheet.Companion));
   }
}
