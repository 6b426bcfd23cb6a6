package io.mivezo.domain.mobile.usecase

import app.GetAvailableESimPackagesUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Used as a transform body, with each upstream value passed as the second argument.
 */
class GetAvailableESimPackagesTransform(
    private val params: GetAvailableESimPackagesUseCase.Params,
    private val useCase: GetAvailableESimPackagesUseCase
) : suspend (FlowCollector<Any?>, String) -> Unit {

    // Without a filter all packages are loaded, else only the filtered ones.
    override suspend fun invoke(collector: FlowCollector<Any?>, value: String) {
        // Null and empty filters both mean no filtering.
        val packages = if (params.filter.isNullOrEmpty()) {
            useCase.repository.getPackages(value)
        } else {
            useCase.repository.getFilteredPackages(params.filter, value)
        }
        // Suspends until every package from the repository flow has been forwarded.
        collector.emitAll(packages)
    }
}
