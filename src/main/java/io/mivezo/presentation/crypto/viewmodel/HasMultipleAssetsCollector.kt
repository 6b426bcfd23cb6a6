/*
 * Emits true when the list has three or more items. A null list, or one with fewer items, emits
 * false; for example, two items give false.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class HasMultipleAssetsCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<Any>?> {
    override suspend fun emit(value: List<Any>?) {
        downstream.emit((value?.size ?: 0) > 2)
    }
}
