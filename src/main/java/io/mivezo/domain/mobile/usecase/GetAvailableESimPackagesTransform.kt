package io.mivezo.domain.mobile.usecase

import app.core.ESimPackage
import app.core.GetAvailableESimPackages
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Used as a transform body, with each upstream value (the country code) passed as the second argument.
 */
class GetAvailableESimPackagesTransform(
    private val params: GetAvailableESimPackages.Params,
    private val useCase: GetAvailableESimPackages
) : suspend (FlowCollector<List<ESimPackage>>, String) -> Unit {

    // Without an eSIM all packages are loaded, else the top-ups of that eSIM.
    override suspend fun invoke(collector: FlowCollector<List<ESimPackage>>, value: String) {
        // Null and empty ids both mean a new eSIM.
        val packages = if (params.eSimId.isNullOrEmpty()) {
            useCase.packageRepository.getAllAvailableESimsPackages(value)
        } else {
            useCase.packageRepository.getTopUpESimsPackages(params.eSimId, value)
        }
        // Suspends until every package from the repository flow has been forwarded.
        collector.emitAll(packages)
    }
}
