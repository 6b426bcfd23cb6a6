/*
 * Exposes the USD total as a flow by collecting the asset state through FiatTotalCollector. Each
 * new list yields a newly formatted total, or null.
 */
package io.mivezo.presentation.crypto.viewmodel

import io.mivezo.presentation.crypto.model.Crypto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class FiatTotalFlow(
    private val source: StateFlow<List<Crypto>?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(FiatTotalCollector(collector))
    }
}
