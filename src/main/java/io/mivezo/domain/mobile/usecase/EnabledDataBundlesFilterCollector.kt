/*
 * Wraps a downstream collector and forwards each emitted bundle list, keeping only the bundles
 * that are enabled and belong to the configured country.
 */
package io.mivezo.domain.mobile.usecase

import io.mivezo.domain.mobile.model.DataBundle
import kotlinx.coroutines.flow.FlowCollector

class EnabledDataBundlesFilterCollector(
    private val collector: FlowCollector<List<DataBundle>>,
    private val country: String,
) : FlowCollector<List<DataBundle>> {
    override suspend fun emit(value: List<DataBundle>) {
        collector.emit(value.filter { it.isEnabled && (it.country == country) })
    }
}
