/*
 * One listener class serves the sheet's buttons, and the mode given at construction tells them
 * apart. onClick may post an empty Bundle under a fixed key, and then always dismisses the sheet.
 * The caller learns the choice only through that fragment result.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentKt;
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet;

/**
 * Click handler for the scan bottom sheet's buttons. Mode 0 reports the allowed notification
 * permission, mode 2 asks to edit the scan settings, and any other mode only dismisses.
 */
public final class ScanForPointsClickListener implements View.OnClickListener {
    public final ScanForPointsBottomSheet sheet;
    public final int mode;

    public ScanForPointsClickListener(ScanForPointsBottomSheet sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 1 and every other value fall through to default, which posts nothing before the
        // dismiss.
        switch (this.mode) {
            case 0:
                FragmentKt.setFragmentResult(this.sheet, "ALLOW_NOTIFICATION_PERMISSION", new Bundle());
                break;
            case 2:
                FragmentKt.setFragmentResult(this.sheet, "EDIT_SCAN_SETTINGS_REQUEST_CODE", new Bundle());
                break;
            default:
                break;
        }
        this.sheet.dismiss();
    }
}
