/*
 * Re-emits every list from the repository's latest-requirements flow for the caller-supplied DID
 * and value, with no profile lookup.
 */
package io.mivezo.domain.kyc.usecase

import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend inline fun GetLatestKYCRequirementsFlowUseCase.`latestFlatMapBody`(
  collector: FlowCollector<List<KYCRequirement>>,
  value: String,
  userDid: String
) {
  collector.emitAll(this@`latestFlatMapBody`.repository.getLatestKYCRequirements(userDid, value))
}
