/*
 * Wraps the bottom sheet's dismiss call as a no-argument function value.
 */
package io.mivezo.app.scan.settings

internal class ScanSettingsDismissAction(private val bottomSheet: ScanForPointsSettingsBottomSheet) :
    () -> Unit {

    override fun invoke() {
        bottomSheet.dismiss()
    }
}
