/*
 * Pipes each bundle list observed for a country through a filter that keeps only enabled bundles
 * of that country, then into summary building, and emits one summary per list to the caller's
 * collector.
 */
package io.mivezo.domain.mobile.usecase

import app.core.DataBundleRepository
import app.core.DataBundlesSummary
import kotlinx.coroutines.flow.FlowCollector

class DataBundlesSummaryFlatMapLatest(
    private val dataBundleRepository: DataBundleRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<DataBundlesSummary>, country: String) {
        dataBundleRepository.observeDataBundles(country).collect(GetDataBundlesSummaryFilterCollector(DataBundlesSummaryCollector(collector), country))
    }
}
