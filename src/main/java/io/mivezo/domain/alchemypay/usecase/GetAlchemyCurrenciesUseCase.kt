/*
 * Runs the fiat and crypto use cases concurrently and returns both lists as one pair, with fiat
 * first and crypto second.
 */
package io.mivezo.domain.alchemypay.usecase

import io.mivezo.domain.alchemypay.model.AlchemyCrypto
import io.mivezo.domain.alchemypay.model.AlchemyFiat
import io.mivezo.domain.core.usecase.UseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetAlchemyCurrenciesUseCase(
    private val fiatUseCase: UseCase<Unit, List<AlchemyFiat>>,
    private val cryptoUseCase: UseCase<Unit, List<AlchemyCrypto>>
) : UseCase<Unit, Pair<List<AlchemyFiat>, List<AlchemyCrypto>>>() {

    override suspend fun execute(input: Unit): Pair<List<AlchemyFiat>, List<AlchemyCrypto>> =
        coroutineScope {
            // getOrThrow rethrows a failed result. Because both async blocks are children of
            // coroutineScope, a failure in one cancels the other and the scope rethrows it. Start
            // order does not change the pair order.
            val cryptoDeferred = async { cryptoUseCase(Unit).getOrThrow() }
            val fiatDeferred = async { fiatUseCase(Unit).getOrThrow() }
            return@coroutineScope fiatDeferred.await() to cryptoDeferred.await()
        }
}
