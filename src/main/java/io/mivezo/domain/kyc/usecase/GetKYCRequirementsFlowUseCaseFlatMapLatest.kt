package io.mivezo.domain.kyc.usecase

import app.core.missingValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Runs once per upstream value, so the profile and its DID are re-read each time rather than
 * cached.
 */
suspend inline fun <T> GetKYCRequirementsFlowUseCase.`flatMapLatestBody`(collector: FlowCollector<T>, value: String) {
  val profile = this@`flatMapLatestBody`.profileStore.getProfile() ?: missingValue(message = "Missing profile DID")
  val did = profile.did ?: missingValue(message = "Missing profile DID")
  collector.emitAll(this@`flatMapLatestBody`.repository.getKYCRequirements(did, value))
}
