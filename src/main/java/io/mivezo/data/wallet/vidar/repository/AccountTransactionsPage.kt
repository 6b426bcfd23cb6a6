/*
 * Loads one page of transaction details for a set of addresses, using the repository's
 * transactionPages map as a cache of pages. The full transaction list is fetched and split into
 * pages of 10 when the cache is empty or page 0 is requested. Each transaction on the requested
 * page is then resolved concurrently in the caller's scope.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.CardanoAddress
import app.core.Logger
import app.core.PaginatedResult
import app.core.TransactionContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

class AccountTransactionsPage(
    private val addresses: List<CardanoAddress>,
    private val repository: VidarRepository,
    private val page: Int
) {
    suspend fun load(scope: CoroutineScope): PaginatedResult<TransactionContent> {
        val accountInfoAddresses: List<String> = addresses.map(CardanoAddress::getBech32Address)

        if (repository.transactionPages.isEmpty() || page == 0) {
            val transactions = repository.vidarApi.fetchTransactions(addresses = accountInfoAddresses)
            // Cache the transactions in pages of 10, keyed by page index
            transactions.chunked(10).forEachIndexed { index, transactionPages ->
                repository.transactionPages[index] = transactionPages
            }
        }

        // A page index with no cached entry gives an empty result, and failed lookups are logged
        // and dropped, so a page can hold fewer than 10 items.
        val deferredTransactions = repository.transactionPages[page].orEmpty().map { transaction ->
            scope.async {
                runCatching {
                    repository.getTransactionContent(transaction.hash, accountInfoAddresses)
                }.also { it.exceptionOrNull()?.let { Logger.warn(message = "Failed to get transaction content for hash ${transaction.hash}", error = it) } }
            }
        }

        // With 3 cached pages, hasMore is true for pages 0 and 1 and false for page 2.
        return PaginatedResult(
            result = deferredTransactions.awaitAll().mapNotNull { it.getOrNull() },
            page = page,
            hasMore = repository.transactionPages.size - 1 > page
        )
    }
}
