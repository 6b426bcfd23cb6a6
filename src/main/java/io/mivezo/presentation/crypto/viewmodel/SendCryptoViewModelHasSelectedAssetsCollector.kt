/*
 * Reduces each untyped list to whether it has elements; no view model state is read, so the result
 * depends on the list alone.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SendCryptoViewModelHasSelectedAssetsCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        val value1 = run {
            // An empty list emits false; any element, even null, emits true.
            value.isNotEmpty()
        }
        collector.emit(value1)
    }
}
