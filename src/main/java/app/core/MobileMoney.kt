/*
 * Layers for getting a mobile-money payment reference. MobileMoneyUseCase passes its
 * MobileMoneyRequest to a MobileMoneyRepositoryPort, which returns the reference as a String.
 * MobileMoneyGateway is the remote call that takes and returns the transaction-reference models.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

import io.mivezo.data.mobilemoney.remote.model.request.TransactionReferenceCodeRequest
import io.mivezo.data.mobilemoney.remote.model.response.TransactionReferenceCodeResponse

/** The mobile-money service: a reference for a payment. MobileMoneyApi calls it over HTTP. */
interface MobileMoneyGateway {
    suspend fun getReference(request: TransactionReferenceCodeRequest): TransactionReferenceCodeResponse
}

/** The reference the user quotes when paying [amount] in [currency] by mobile money. */
interface MobileMoneyRepositoryPort {
    suspend fun getMobileMoneyReference(request: MobileMoneyRequest): String
}

/**
 * amount is a String, not a number, so any formatting is up to the caller.
 */
class MobileMoneyRequest(val amount: String, val currency: String)

/** Gets the mobile-money reference for a payment. */
class MobileMoneyUseCase(private val repository: MobileMoneyRepositoryPort) : UseCase<MobileMoneyRequest, String>() {
    override suspend fun execute(input: MobileMoneyRequest): String = repository.getMobileMoneyReference(input)
}
