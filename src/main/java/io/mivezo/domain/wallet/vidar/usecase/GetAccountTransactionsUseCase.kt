/*
 * Loads one page of account transaction history by discovering the account's addresses, then
 * fetching that page for them from the repository.
 */
package io.mivezo.domain.wallet.vidar.usecase

import app.core.AddressDiscoveryService
import app.core.PaginatedResult
import io.mivezo.domain.core.usecase.UseCase
import core.WalletTransaction
import io.mivezo.domain.wallet.usecase.DiscoverCardanoAccountAddressesUseCase

class GetAccountTransactionsUseCase(
    private val repository: AddressDiscoveryService,
    private val discoverAddressesUseCase: DiscoverCardanoAccountAddressesUseCase
) : UseCase<Int, PaginatedResult<List<WalletTransaction>>>() {
    /**
     * params is the page index; a discovery failure is rethrown by getOrThrow instead of being
     * returned.
     */
    override suspend fun execute(params: Int): PaginatedResult<List<WalletTransaction>> {
        // Discover addresses, refreshing them for the first page
        val addresses = discoverAddressesUseCase(params == 0).getOrThrow()
        return repository.getAccountTransactions(addresses = addresses, page = params)
    }
}
