package io.mivezo.domain.kyc.usecase

import app.core.KycFulfilmentAction
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one status per upstream value, in upstream order.
 */
class SetKYCFulfilmentActionUseCaseMapFlow(
  private val upstream: Flow<String>,
  private val `owner`: SetKYCFulfilmentActionUseCase,
  private val userDid: String,
  private val request: KycFulfilmentAction
) : Flow<KYCFulfilmentStatus> {
  override suspend fun collect(collector: FlowCollector<KYCFulfilmentStatus>) {
    val `owner` = this@`SetKYCFulfilmentActionUseCaseMapFlow`.`owner`
    val userDid = this@`SetKYCFulfilmentActionUseCaseMapFlow`.userDid
    val request = this@`SetKYCFulfilmentActionUseCaseMapFlow`.request
    // Each upstream value waits until the previous call has returned and its result has been
    // emitted.
    this@`SetKYCFulfilmentActionUseCaseMapFlow`.upstream.collect { value ->
      val result = `owner`.dataSource.setFulfilmentAction(userDid, value, request.actionType.asString(), request.fulfilment, request.payload)
      collector.emit(result)
    }
  }
}
