/*
 * Observes bundles for a country through observeBundles and hands each list to the caller's
 * collector after EnabledDataBundlesFilterCollector drops disabled bundles and bundles of other
 * countries.
 */
package io.mivezo.domain.mobile.usecase

import app.core.DataBundleRepository
import io.mivezo.domain.mobile.model.DataBundle
import kotlinx.coroutines.flow.FlowCollector

class EnabledDataBundlesFlatMapLatest(
    private val dataBundleRepository: DataBundleRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<List<DataBundle>>, country: String) {
        dataBundleRepository.observeBundles(country).collect(EnabledDataBundlesFilterCollector(collector, country))
    }
}
