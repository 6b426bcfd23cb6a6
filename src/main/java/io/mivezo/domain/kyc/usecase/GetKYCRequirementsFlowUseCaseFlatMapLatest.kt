/*
 * Looks up the stored profile's DID, then re-emits every requirements list the repository flow
 * yields for that DID and value.
 */
package io.mivezo.domain.kyc.usecase

import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend inline fun GetKYCRequirementsFlowUseCase.`flatMapLatestBody`(collector: FlowCollector<List<KYCRequirement>>, value: String) {
  // A null profile or a null DID both throw IllegalStateException with the same message.
  val profile = this@`flatMapLatestBody`.profileStore.getProfile() ?: error("Missing profile DID")
  val did = profile.did ?: error("Missing profile DID")
  collector.emitAll(this@`flatMapLatestBody`.repository.getKYCRequirements(did, value))
}
