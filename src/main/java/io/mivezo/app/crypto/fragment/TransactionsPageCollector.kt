/*
 * Renders each emitted page of wallet transactions into the history adapter, capped at five rows.
 * With no selected filter it shows the list or an empty message. With a filter it keeps only
 * transactions whose type matches. While a page holds fewer than five matches and more pages
 * exist, it asks the activity view model for the next page, so a later emission runs this path
 * again. The see-more button is shown only when more than five entries exist before the cut.
 */
package io.mivezo.app.crypto.fragment

import app.core.PaginatedResult
import core.WalletTransaction
import app.core.hide
import app.core.show
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector

class TransactionsPageCollector(
    private val fragment: CryptoWalletFragment
) : FlowCollector<PaginatedResult<List<WalletTransaction>>> {

    override suspend fun emit(data: PaginatedResult<List<WalletTransaction>>) {
        handleTransactions(data)
    }

    private suspend fun handleTransactions(pageResult: PaginatedResult<List<WalletTransaction>>) {

        val binding = fragment.binding.walletActions

        // Hide shimmer
        fragment.viewLifecycleOwner.lifecycleScope.hideShimmerDelayed(fragment)

        val list = pageResult.result
        val filter = fragment.selectedFilter
        val adapter = fragment.historyAdapter

        if (filter == null) {

            if (list.isEmpty()) {

                binding.noTransactionsText.show()
                binding.recyclerView.hide()
                binding.seeMoreCryptoButton.hide()

            } else {

                binding.noTransactionsText.hide()
                binding.recyclerView.show()

                // Six or more items means the preview truncates: with 7 items, 5 rows are shown
                // plus the button.
                if (list.size > 5) {

                    binding.seeMoreCryptoButton.show()

                } else {

                    binding.seeMoreCryptoButton.hide()
                }

                adapter.updateItems(list.take(5))
            }

        } else {

            // Compares each transaction's type with selectedFilter, read again from the fragment
            // rather than from the local filter.
            val filtered =
                list.filter { it.type == fragment.selectedFilter }

            adapter.updateItems(filtered.take(5))

            // With 2 matches and hasMore, this shows 2 rows and requests another page, leaving the
            // empty message and button as they were.
            if (pageResult.hasMore && filtered.size < 5) {

                // Not enough matching items yet, request the next page
                fragment.activityViewModel.loadNextPage()

                binding.recyclerView.show()

            } else if (!pageResult.hasMore && filtered.isEmpty()) {

                // Reached only when no page remains and nothing matches the filter.
                binding.noTransactionsText.show()

                binding.seeMoreCryptoButton.hide()

                binding.recyclerView.hide()

            } else {

                // Covers a full set of matches, or a last page with some matches: with 3 matches
                // and no more pages, 3 rows are shown and the button is hidden.
                binding.noTransactionsText.hide()

                if (filtered.size > 5) {

                    binding.seeMoreCryptoButton.show()

                } else {

                    binding.seeMoreCryptoButton.hide()
                }

                binding.recyclerView.show()
            }
        }
    }
}
