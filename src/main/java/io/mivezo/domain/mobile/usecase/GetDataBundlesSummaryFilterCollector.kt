/*
 * Forwards each bundle list downstream with only the enabled bundles of the configured country.
 * The summary pipeline runs it before DataBundlesSummaryCollector.
 */
package io.mivezo.domain.mobile.usecase

import io.mivezo.domain.mobile.model.DataBundle
import kotlinx.coroutines.flow.FlowCollector

class GetDataBundlesSummaryFilterCollector(
    private val collector: FlowCollector<List<DataBundle>>,
    private val country: String,
) : FlowCollector<List<DataBundle>> {
    override suspend fun emit(value: List<DataBundle>) {
        collector.emit(value.filter { it.country == country && it.isEnabled })
    }
}
