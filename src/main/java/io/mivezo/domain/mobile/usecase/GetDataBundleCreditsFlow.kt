/*
 * Turns each upstream string into a fresh list of byte-unit credits by querying the credit
 * repository with the fixed params string and that value.
 */
package io.mivezo.domain.mobile.usecase

import app.core.BundleCredit
import app.core.ObserveDataBundlesUseCase as GetDataBundleCreditsUseCase
import io.mivezo.domain.mobile.model.BundleCreditUnitType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetDataBundleCreditsFlow(
    private val flow: Flow<String>,
    private val useCase: GetDataBundleCreditsUseCase,
    private val params: String
) : Flow<List<BundleCredit>> {

    // Keeps only byte credits and takes the bundle name from the bought bundle when it is known.
    override suspend fun collect(collector: FlowCollector<List<BundleCredit>>) =
        flow.collect { value ->
            val credits = useCase.creditRepository.getCredits(params, value)
                .filter { it.unit == BundleCreditUnitType.BYTE }
                .map { credit ->
                    val bundle = useCase.dataBundleRepository.findBundle(credit.receiptNumber)
                    // When no bundle matches the receipt number, the credit keeps its own bundle
                    // name.
                    credit.copy(bundleName = bundle?.name ?: credit.bundleName)
                }
            // One list is emitted per upstream value, even when filtering leaves it empty.
            collector.emit(credits)
        }
}
