/*
 * Maps each list of KYC requirements from GetKYCRequirementsFlowUseCase to a single flag that says
 * whether every requirement is satisfied.
 */
package io.mivezo.domain.kyc.usecase

import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the user's KYC is done: every requirement has as many complete fulfilments as it needs. */
class GetKYCVerifiedFlowUseCase(
    private val requirements: GetKYCRequirementsFlowUseCase,
) : FlowUseCase<Unit, Boolean>() {
    /**
     * A requirement passes when its COMPLETE fulfilments reach fulfilmentsNeeded. For example,
     * with 2 needed and one COMPLETE and one pending, the result is false. An empty list gives
     * true.
     */
    override fun createFlow(input: Unit): Flow<Boolean> =
        requirements.createFlow(input).map { list ->
            list.all { requirement ->
                requirement.fulfilments.count { it.status == KYCFulfilmentStatus.COMPLETE } >= requirement.fulfilmentsNeeded
            }
        }
}
