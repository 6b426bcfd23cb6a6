/*
 * Adapts a boolean flow to button states: each true reaches the downstream collector as Enabled
 * and each false as Disabled.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.FlowCollector

class ButtonStateMapper<T>(
    private val downstream: FlowCollector<ButtonState>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(if (value) ButtonState.Enabled else ButtonState.Disabled)
    }
}
