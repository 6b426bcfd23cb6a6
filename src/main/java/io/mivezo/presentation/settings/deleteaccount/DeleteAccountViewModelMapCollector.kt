/*
 * Turns a flow of Boolean values into button states: true goes to the downstream collector as
 * Enabled, and false as Disabled.
 */
package io.mivezo.presentation.settings.deleteaccount

import io.mivezo.presentation.base.model.ButtonState
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountViewModelMapCollector<T>(private val downstream: FlowCollector<ButtonState>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires every emitted value to be a Boolean at runtime.
        when (value as Boolean) {
            true -> ButtonState.Enabled
            else -> ButtonState.Disabled
        }.let {
            downstream.emit(it)
        }
    }
}
