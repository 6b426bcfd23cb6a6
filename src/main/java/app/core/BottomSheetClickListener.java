/*
 * Turns a tap on a ScanForPointsBottomSheet button into a fragment result and closes the sheet.
 * The int given at construction picks the action when onClick runs: 0 posts the key
 * ALLOW_FINE_LOCATION_PERMISSION, 1 posts STOP_SCANNING_CHECK_REQUEST_CODE, and any other value
 * only dismisses. One class serves several buttons, each with its own instance.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final ScanForPointsBottomSheet sheet;
    /**
     * Action selector, fixed at construction; values other than 0 and 1 fall to the dismiss-only
     * branch.
     */
    public final int switching_field;

    public BottomSheetClickListener(ScanForPointsBottomSheet scanForPointsBottomSheet, int i) {
        this.switching_field = i;
        this.sheet = scanForPointsBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet = this.sheet;
        switch (i) {
            case 0: {
                int defaultValue = ScanForPointsBottomSheet.DEFAULT_VALUE;
                // Throws if the listener was built with a null sheet, before any result is posted.
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // The result carries an empty Bundle, so only the key tells the receiver which
                // button was pressed; it is posted before dismiss so the sheet is still attached
                // to its fragment manager.
                androidx.fragment.app.FragmentKt.setFragmentResult(bottomSheet, "ALLOW_FINE_LOCATION_PERMISSION", new Bundle());
                bottomSheet.dismiss();
                return;
            }
            case 1: {
                int defaultValue = ScanForPointsBottomSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                androidx.fragment.app.FragmentKt.setFragmentResult(bottomSheet, "STOP_SCANNING_CHECK_REQUEST_CODE", new Bundle());
                bottomSheet.dismiss();
                return;
            }
            default: {
                int defaultValue = ScanForPointsBottomSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                bottomSheet.dismiss();
                return;
            }
        }
    }
}
