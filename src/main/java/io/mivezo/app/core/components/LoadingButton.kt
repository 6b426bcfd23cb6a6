/*
 * A Material button whose showLoading and dismiss only toggle isEnabled. The caller must call
 * dismiss when its request ends, or the button stays disabled.
 */
package io.mivezo.app.core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A button that can't be pressed again while the request it started is running. */
class LoadingButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    fun showLoading() {
        isEnabled = false
    }

    fun dismiss() {
        isEnabled = true
    }
}
