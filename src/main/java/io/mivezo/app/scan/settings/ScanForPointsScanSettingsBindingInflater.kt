/*
 * Exposes the generated binding's inflate method as a function value, which the scan settings
 * fragment supplies as its bindingInflater.
 */
package io.mivezo.app.scan.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import io.mivezo.app.databinding.FragmentScanForPointsScanSettingsBinding

internal val ScanForPointsScanSettingsBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentScanForPointsScanSettingsBinding =
    FragmentScanForPointsScanSettingsBinding::inflate
