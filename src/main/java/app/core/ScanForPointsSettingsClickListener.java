/*
 * Shared by both info sheets: onClick posts an empty Bundle under EDIT_SCAN_SETTINGS_REQUEST_CODE,
 * then dismisses the sheet.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentKt;
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet;

/**
 * The "edit scan settings" text button of the heartbeats (mode 0) and smart mode (mode 1) info
 * sheets: both ask the map screen to open the scan settings, then dismiss.
 */
public final class ScanForPointsSettingsClickListener implements View.OnClickListener {
    /**
     * The sheet both supplies the fragment result's target and is the dialog that gets dismissed.
     */
    public final ScanForPointsBottomSheet sheet;
    public final int mode;

    public ScanForPointsSettingsClickListener(ScanForPointsBottomSheet sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.setFragmentResult(this.sheet, "EDIT_SCAN_SETTINGS_REQUEST_CODE", new Bundle());
        this.sheet.dismiss();
    }
}
