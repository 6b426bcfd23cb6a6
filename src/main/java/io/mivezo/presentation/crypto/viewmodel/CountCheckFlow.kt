/*
 * Exposes a Boolean flow that CountCheckCollector recomputes from every list its source state flow
 * emits. Collection ends only on cancellation.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class CountCheckFlow(
    private val source: StateFlow<List<Any>?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CountCheckCollector(collector))
    }
}
