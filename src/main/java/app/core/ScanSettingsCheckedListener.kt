/*
 * Reacts to a radio button in a scan settings card becoming checked, so that only one button stays
 * selected across separate buttons. The kind value picks which fragment type the owner is cast to,
 * and the card's tag supplies the chosen value. Unchecked events change nothing.
 */
package app.core

import android.widget.CompoundButton
import android.widget.RadioButton
import com.google.android.material.card.MaterialCardView
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsContainerFragment
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment
import io.mivezo.domain.scan.model.Duration
import io.mivezo.domain.scan.model.HeartbeatInterval
import io.mivezo.domain.scan.model.ScanMode

// kind 0: scan mode selection, any other value: heartbeat interval selection
class ScanSettingsCheckedListener(
    val fragment: BaseFeatureFragment<*>,
    val tag: MaterialCardView,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Casting throws ClassCastException if kind is 0 but the fragment is of another
                // type.
                val containerFragment = fragment as ScanForPointsScanSettingsContainerFragment
                if (isChecked) {
                    // Clearing the previous button before storing the new one keeps at most one
                    // mode checked. Any unchecked event this raises here fails the isChecked test
                    // and changes nothing.
                    containerFragment.selectedRadioButton?.isChecked = false
                    containerFragment.selectedRadioButton = buttonView as RadioButton
                    containerFragment.scanSettings = when (tag.tag) {
                        // DEFAULT gets a fixed fifteen-minute duration and sixty-second heartbeat.
                        // SMART and CUSTOM copy both values from createDefault().
                        ScanMode.DEFAULT -> ScanSettings2(Duration.FIFTEEN_MINUTES, HeartbeatInterval.SIXTY_SECONDS, ScanMode.DEFAULT)
                        ScanMode.SMART -> ScanSettings2(ScanSettings2.Companion.createDefault().duration, ScanSettings2.Companion.createDefault().heartbeatInterval, ScanMode.SMART)
                        ScanMode.CUSTOM -> ScanSettings2(ScanSettings2.Companion.createDefault().duration, ScanSettings2.Companion.createDefault().heartbeatInterval, ScanMode.CUSTOM)
                        else -> error("Unknown scan mode")
                    }
                }
            }
            else -> {
                val selectorFragment = fragment as ScanForPointsScanSettingsSelectorContainerFragment
                if (isChecked) {
                    selectorFragment.selectedHeartbeatButton?.isChecked = false
                    selectorFragment.selectedHeartbeatButton = buttonView as RadioButton
                    val cardViewTag = tag.tag
                    // A tag that is not a HeartbeatInterval throws ClassCastException here.
                    selectorFragment.selectedHeartbeatInterval = cardViewTag as HeartbeatInterval
                }
            }
        }
    }
}
