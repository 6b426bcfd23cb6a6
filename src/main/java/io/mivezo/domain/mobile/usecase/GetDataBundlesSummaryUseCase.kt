/*
 * Emits a summary of the data bundles for the device's country. It waits for a non-null country
 * code, and each new code cancels the running collection and starts
 * DataBundlesSummaryFlatMapLatest on the repository for that code. The throwable transformer goes
 * to FlowUseCase, which handles errors. observeDataBundles gives that function its name for the
 * repository's per-country bundle stream.
 */
package io.mivezo.domain.mobile.usecase

import app.core.DataBundleRepository
import app.core.DataBundlesSummary
import app.core.DeviceRepository
import app.core.ThrowableTransformer
import io.mivezo.domain.core.usecase.FlowUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The range of the enabled data bundles of the device's country (the shop's data bundles card),
 * again whenever the country changes.
 */
class GetDataBundlesSummaryUseCase(
    val repository: DataBundleRepository,
    val sessionStore: DeviceRepository,
    throwableTransformer: ThrowableTransformer,
) : FlowUseCase<Unit, DataBundlesSummary>(throwableTransformer) {

    /**
     * flatMapLatest keeps only the newest country's collection alive, so summaries of an old
     * country stop once the code changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createFlow(input: Unit): Flow<DataBundlesSummary> =
        sessionStore.countryCodeState.filterNotNull().flatMapLatest { country ->
            flow { DataBundlesSummaryFlatMapLatest(repository)(this, country) }
        }
}

/** The name DataBundlesSummaryFlatMapLatest calls the repository's bundles of a country by. */
fun DataBundleRepository.observeDataBundles(country: String) = observeBundles(country)
