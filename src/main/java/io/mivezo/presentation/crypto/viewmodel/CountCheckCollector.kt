/*
 * Maps each nullable list to whether it has more than two items. Null counts as size zero and
 * gives false.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CountCheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<Any>?> {
    override suspend fun emit(value: List<Any>?) {
        downstream.emit((value?.size ?: 0) > 2)
    }
}
