/*
 * Turns each upstream string into one fulfilment upload and emits the status the data source
 * returns. Owner, DID and request are fixed per instance and reused for every value. Each upload
 * and its emit finish before the next upstream value is handled.
 */
package io.mivezo.domain.kyc.usecase

import app.core.KycFulfilmentAction
import app.core.KycFulfilmentUseCase
import io.mivezo.domain.kyc.model.KYCFulfilmentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetKYCFulfilmentActionUseCaseMapFlow(
  private val upstream: Flow<String>,
  private val `owner`: KycFulfilmentUseCase,
  private val userDid: String,
  private val request: KycFulfilmentAction
) : Flow<KYCFulfilmentStatus> {
  override suspend fun collect(collector: FlowCollector<KYCFulfilmentStatus>) {
    val `owner` = this@`SetKYCFulfilmentActionUseCaseMapFlow`.`owner`
    val userDid = this@`SetKYCFulfilmentActionUseCaseMapFlow`.userDid
    val request = this@`SetKYCFulfilmentActionUseCaseMapFlow`.request
    // A failing upload propagates out of collect and ends the flow.
    this@`SetKYCFulfilmentActionUseCaseMapFlow`.upstream.collect { value ->
      val result = `owner`.dataSource.uploadFulfilmentAction(userDid, value, request.actionType.value, request.fulfilment, request.payload)
      collector.emit(result)
    }
  }
}
