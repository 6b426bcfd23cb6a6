package io.mivezo.domain.kyc.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The DID comes from the caller here, not from the profile store.
 */
suspend inline fun <T> GetLatestKYCRequirementsFlowUseCase.`latestFlatMapBody`(
  collector: FlowCollector<T>,
  value: String,
  userDid: String
) {
  collector.emitAll(this@`latestFlatMapBody`.repository.getLatestKYCRequirements(userDid, value))
}
