/*
 * Applies a checked-state change in one of two ways, chosen by kind. Kind 0 adds or removes a list
 * position in the adapter's selected-index set. Any other kind keeps a single radio button
 * selected on the scan settings fragment and records that button's duration. The owner and
 * argument are typed Any and cast on every call, so if they don't match the kind, the first change
 * throws ClassCastException.
 */
package app.core

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.scan.settings.container.ScanForPointsScanSettingsSelectorContainerFragment
import io.mivezo.domain.scan.model.Duration
import kotlinx.coroutines.flow.MutableStateFlow

public class CheckedChangeListener(val owner: Any, val kind: Int, val argument: Any) :
    android.widget.CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Kind 0 expects a SelectAssetsAdapter and a ViewHolder; any other kind expects the scan
        // settings fragment and a HeartbeatSelectorComponent.
        when {
            kind == 0 -> {
                val adapter: SelectAssetsAdapter = owner as SelectAssetsAdapter
                val holder: RecyclerView.ViewHolder = argument as RecyclerView.ViewHolder
                // The cast only succeeds if the adapter's selectedIndexes is a MutableStateFlow at
                // runtime.
                val selectedIndexes = adapter.selectedIndexes as MutableStateFlow<Set<Int>>
                if (checked) {
                    while (true) {
                        val value: Set<Int> = selectedIndexes.value
                        // compareAndSet fails if another writer replaced the set after it was
                        // read, so the loop reads again and retries. Set addition ignores
                        // duplicates, so checking the same row twice leaves one entry, e.g. {1,3}
                        // plus 3 stays {1,3}.
                        if (selectedIndexes.compareAndSet(value, value + holder.adapterPosition)) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val value3: Set<Int> = selectedIndexes.value
                        // Removing a position that is not in the set gives back an equal set, and
                        // the loop still ends after one attempt.
                        if (selectedIndexes.compareAndSet(value3,
                                value3 - holder.adapterPosition
                            )
                        ) {
                            break
                        }
                    }
                }
            }
            else -> {
                val fragment: ScanForPointsScanSettingsSelectorContainerFragment =
                    owner as ScanForPointsScanSettingsSelectorContainerFragment
                val view: View = argument as HeartbeatSelectorComponent
                if (checked) {
                    // Unchecking the previous button first means only one button stays checked. If
                    // that button uses this listener, the call comes back here with checked false,
                    // which does nothing.
                    val selectedButton = fragment.selectedButton
                    if (selectedButton != null) {
                        selectedButton.setChecked(false)
                    }
                    fragment.selectedButton = button as RadioButton
                    fragment.selectedDuration = view.getTag() as Duration
                }
            }
        }
    }
}
