/*
 * Collects paginated transaction results, handing each page to TransactionsPageCollector until the
 * flow ends.
 */
package io.mivezo.app.crypto.fragment

suspend fun CryptoWalletFragment.bindTransactionsPage() {
    activityViewModel
        .paginatedResult()
        .collect(TransactionsPageCollector(this))
}
