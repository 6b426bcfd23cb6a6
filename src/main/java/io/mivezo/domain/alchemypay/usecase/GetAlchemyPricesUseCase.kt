/*
 * Fetches a price for each requested parameter set and pairs each parameter set with its result.
 */
package io.mivezo.domain.alchemypay.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.data.alchemypay.repository.AlchemyPayRepository
import app.core.PriceData
import app.core.PriceParams

class GetAlchemyPricesUseCase(private val priceRepository: AlchemyPayRepository) :
    UseCase<List<PriceParams>, List<Pair<PriceParams, PriceData>>>() {

    /**
     * Calls getPrice one at a time, in input order. An empty input makes no calls, and the first
     * exception stops the whole mapping.
     */
    override suspend fun execute(input: List<PriceParams>): List<Pair<PriceParams, PriceData>> =
        input.map { params -> params to priceRepository.getPrice(params) }
}
