package io.mivezo.domain.wallet.vidar.usecase

import app.core.AccountTransaction
import app.core.AddressDiscoveryService
import app.core.PaginatedResult
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.wallet.usecase.DiscoverCardanoAccountAddressesUseCase

class GetAccountTransactionsUseCase(
    private val repository: AddressDiscoveryService,
    private val discoverAddressesUseCase: DiscoverCardanoAccountAddressesUseCase
) : UseCase<Int, PaginatedResult<List<AccountTransaction>>>() {
    /**
     * params is the page index, and only page 0 forces address rediscovery. A discovery failure
     * throws from getOrThrow before any page is fetched.
     */
    override suspend fun execute(params: Int): PaginatedResult<List<AccountTransaction>> {
        // Discover addresses, refreshing them for the first page
        val addresses = discoverAddressesUseCase(forceRefresh = params == 0).getOrThrow()
        return repository.fetchTransactionPage(addresses = addresses, page = params)
    }
}
