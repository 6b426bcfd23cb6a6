/*
 * Handles a biometrics switch toggle for its fragment. It first reports the new checked state to
 * the fragment's tracker under the Biometrics screen, then writes the same value into the view
 * model's biometrics settings, so the toggle is tracked before the settings write runs.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import io.mivezo.app.settings.biometrics.fragment.BiometricsFragment;
import io.mivezo.common.app.analytics.Screen;

public final class BiometricsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BiometricsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BiometricsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getTracker().trackToggle(Screen.Biometrics, isChecked);
        fragment.getViewModel().getBiometricsSettings().setBiometricsActivated(isChecked);
    }

    public BiometricsSwitchListener(BiometricsFragment fragment) {
        this.fragment = fragment;
    }
}
