/*
 * Applies the lock state to the screen. The confirm button is enabled only while the input is
 * filled, and a successful unlock returns RESULT_OK to the caller and closes the activity.
 */
package io.mivezo.app.lock

import android.app.Activity
import app.core.LockState
import app.core.tagOf
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class LockStateObserver(private val activity: LockActivity) : FlowCollector<LockState> {

    override suspend fun emit(value: LockState) = when (value) {
        LockState.Empty -> {
            activity.binding.confirmButton.isEnabled = false
        }

        LockState.Filled -> {
            activity.binding.confirmButton.isEnabled = true
        }

        LockState.Unlocked -> {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        is LockState.Failed -> {
            with(activity) {
                // The button stays disabled after a failure until a later Filled state arrives,
                // while an OK dialog shows the failure's title and message.
                this.binding.confirmButton.isEnabled = false
                val dialog = AlertDialogFragment.Factory.createDefault(
                    value.title,
                    value.message,
                    this.getString(android.R.string.ok),
                )
                dialog.show(
                    this.supportFragmentManager,
                    tagOf(this),
                )
            }
        }
    }
}
