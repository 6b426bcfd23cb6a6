/*
 * Converts the domain request into the API request by copying only the amount and currency, then
 * returns just the reference code. Gateway errors reach the caller unchanged.
 */
package io.mivezo.data.mobilemoney.repository

import app.core.MobileMoneyGateway
import app.core.MobileMoneyRepositoryPort
import app.core.MobileMoneyRequest
import io.mivezo.data.mobilemoney.remote.model.request.TransactionReferenceCodeRequest

internal class MobileMoneyRepository(private val api: MobileMoneyGateway) : MobileMoneyRepositoryPort {

    override suspend fun getMobileMoneyReference(request: MobileMoneyRequest): String {
        val response = api.getReference(TransactionReferenceCodeRequest(request.amount, request.currency))
        return response.referenceCode
    }
}
