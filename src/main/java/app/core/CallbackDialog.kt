/*
 * Bottom sheet shown before an eSIM purchase: bindContent inflates the incompatible-device layout
 * into the base sheet's container and wires the continue and cancel buttons.
 */
package app.core

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment

/**
 * Asks whether to go on with an eSIM purchase on a device that may not support eSIMs: continue
 * runs [callback] and closes the sheet, cancel only closes it.
 */
class CallbackDialog : BaseBottomSheetDialogFragment() {
    /**
     * Held only in this field and not in the arguments, so it must be set on the instance being
     * shown; when it is null, continue just dismisses.
     */
    @JvmField
    var callback: (() -> Unit)? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        val view = inflater.inflate(R.layout.bottom_sheet_esim_incompatible_device, layout, true)
        view.findViewById<Button>(R.id.continueButton).setOnClickListener {
            callback?.invoke()
            dismiss()
        }
        view.findViewById<Button>(R.id.cancelButton).setOnClickListener { hide() }
    }

    companion object
}
