/*
 * Turns a flow of load results into a Boolean flow that is true only for Pending results.
 */
package io.mivezo.presentation.base.model

import app.core.LoadResult2 as LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsValidFlow<T : LoadResult>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect subscribes to source anew; no values are cached.
        source.collect(IsValidMapCollector(collector))
    }
}
