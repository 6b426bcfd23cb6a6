/*
 * Forwards one Boolean for each upstream load result, in the same order.
 */
package io.mivezo.presentation.base.model

import app.core.LoadResult2 as LoadResult
import kotlinx.coroutines.flow.FlowCollector

internal class IsValidMapCollector<T : LoadResult>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every result that is not Pending emits false.
        collector.emit(value is LoadResult.Pending)
    }
}
