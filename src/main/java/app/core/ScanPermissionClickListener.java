/*
 * Click listener used for the scan-for-points bottom sheet, with the mode fixed at construction
 * choosing the action. Every mode dismisses the sheet, and every mode except 1 first posts a
 * fragment result with an empty Bundle.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet;

final public class ScanPermissionClickListener implements View.OnClickListener {
	final public int mode;
	final public ScanForPointsBottomSheet bottomSheet;

	public ScanPermissionClickListener(ScanForPointsBottomSheet bottomSheet, int switchValue) {
		this.mode = switchValue;
		this.bottomSheet = bottomSheet;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		com.google.android.material.bottomsheet.BottomSheetDialogFragment c = this.bottomSheet;
		// Mode 0 posts the decline-fine-location key and mode 1 only dismisses. Any other value
		// posts the missing-permissions key.
		switch (mode) {
			case 0: {
				int i = ScanForPointsBottomSheet.DEFAULT_VALUE;
				androidx.fragment.app.FragmentKt.setFragmentResult(c, "DECLINE_FINE_LOCATION_PERMISSION", new Bundle());
				c.dismiss();
				break;
			}
			case 1: {
				int i = ScanForPointsBottomSheet.DEFAULT_VALUE;
				c.dismiss();
				break;
			}
			default: {
				int i = ScanForPointsBottomSheet.DEFAULT_VALUE;
				androidx.fragment.app.FragmentKt.setFragmentResult(c, "MISSING_PERMISSIONS_REQUEST_CODE", new Bundle());
				c.dismiss();
				break;
			}
		}
	}
}
