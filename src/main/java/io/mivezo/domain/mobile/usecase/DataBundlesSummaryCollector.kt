/*
 * Turns each emitted list of data bundles into one DataBundlesSummary for the downstream
 * collector, with the cheapest and most expensive descriptions by price and the shortest and
 * longest durations in days.
 */
package io.mivezo.domain.mobile.usecase

import app.core.DataBundlesSummary
import io.mivezo.domain.mobile.model.DataBundle
import kotlinx.coroutines.flow.FlowCollector

class DataBundlesSummaryCollector(private val collector: FlowCollector<DataBundlesSummary>) : FlowCollector<List<DataBundle>> {
    override suspend fun emit(value: List<DataBundle>) {
        // Both sorts are stable, so bundles with equal values keep their list order. An empty list
        // makes first() throw NoSuchElementException.
        val bundlesByPrice = value.sortedBy { it.price }
        val bundlesByDuration = value.sortedBy { it.durationDays }
        collector.emit(
            DataBundlesSummary(
                cheapest = bundlesByPrice.first().description,
                lowerDuration = bundlesByDuration.first().durationDays,
                higherDuration = bundlesByDuration.last().durationDays,
                expensive = bundlesByPrice.last().description,
            ),
        )
    }
}
