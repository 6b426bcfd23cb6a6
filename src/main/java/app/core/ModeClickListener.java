/*
 * Click listener that runs one stored Kotlin callback; its mode only chooses which parameter name
 * the null check reports.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import io.mivezo.app.scan.settings.ScanModeSelectorComponent;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 callback;

    public ModeClickListener(int i, Function0 function0) {
        this.mode = i;
        this.callback = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 and every other value both invoke the same callback. They differ only in the name
        // passed to checkNotNullParameter, which throws when the callback is null.
        switch (this.mode) {
            case 0:
                Function0 function0 = this.callback;
                Intrinsics.checkNotNullParameter(function0, "$onHideClicked");
                function0.invoke();
                return;
            default:
                Function0 function02 = this.callback;
                Intrinsics.checkNotNullParameter(function02, "$onSettingsButtonClickListener");
                function02.invoke();
                return;
        }
    }
}
