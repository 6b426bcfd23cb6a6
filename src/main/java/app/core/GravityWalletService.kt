/*
 * Takes no input; each execute asks the repository again and returns its map unchanged.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** The crypto exchange rates (ticker to fiat price) from the Gravity backend. */
class GravityWalletService(private val repository: GravityRepository) : UseCase<Unit, Map<String, Double>>() {
    override suspend fun execute(input: Unit): Map<String, Double> = repository.getExchangeRates()
}
