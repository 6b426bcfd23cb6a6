package io.mivezo.presentation.base.model

import core.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection collects the source anew, emitting one Boolean per source value.
 */
class IsValidFlow<T : LoadResult<*>>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsValidMapCollector(collector))
    }
}
