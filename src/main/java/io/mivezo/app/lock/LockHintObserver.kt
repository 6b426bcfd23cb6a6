/*
 * Shows each message from the view model as the input layout's hint.
 */
package io.mivezo.app.lock

import kotlinx.coroutines.flow.FlowCollector

class LockHintObserver(private val activity: LockActivity) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        activity.binding.textInputLayout.hint = value
    }
}
