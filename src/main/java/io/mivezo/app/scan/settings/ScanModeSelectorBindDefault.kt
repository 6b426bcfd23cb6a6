/*
 * A no-op action that serves as the default settings-button click handler in bind.
 */
package io.mivezo.app.scan.settings

internal object ScanModeSelectorBindDefault : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
