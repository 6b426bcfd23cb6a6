/*
 * Reacts to the result of a logout request. It shows a progress indicator while the request runs,
 * and on success opens CustodyServiceActivity in a fresh task. Failures are tracked in analytics
 * and shown in a long snackbar.
 */
package io.mivezo.app.lock

import android.content.Intent
import app.core.UiState
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.common.app.analytics.Screen
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only Loading, Success and ActionState change anything; other states are ignored.
 */
class LockEventObserver(private val activity: LockActivity) : FlowCollector<UiState<Unit>> {

    override suspend fun emit(value: UiState<Unit>) = when (value) {
        UiState.Loading -> {
            activity.binding.progressComponent.show()
        }

        is UiState.Success -> {
            activity.binding.progressComponent.hide()
            val intent = Intent(activity, CustodyServiceActivity::class.java).apply {
                // NEW_TASK combined with CLEAR_TASK removes the lock screen and every other
                // activity of the task, so back cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("EXTRA_SIGN_UP_AS_FIRST_SCREEN", false)
            }
            activity.startActivity(intent)
        }

        is UiState.ActionState -> {
            activity.analyticsLazy.trackEvent(
                event = value,
                screen = Screen.LockScreen,
                product = null,
            )
            activity.binding.progressComponent.hide()
            Snackbar.make(activity.binding.root, value.message, Snackbar.LENGTH_LONG).show()
        }

        else -> Unit
    }
}
