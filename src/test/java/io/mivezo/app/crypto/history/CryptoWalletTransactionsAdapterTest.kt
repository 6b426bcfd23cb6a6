/*
 * Gives CryptoWalletTransactionsAdapter three transactions, out of day order, and checks the rows
 * it builds. Each distinct day gets a DateItem, followed by that day's ContentItems. Date rows
 * report view type 0 and transaction rows report 1.
 */
package io.mivezo.app.crypto.history

import android.app.Application
import app.core.Asset2
import app.core.TransactionAmount
import core.WalletTransaction
import io.mivezo.app.crypto.history.adapter.CryptoWalletListItem
import io.mivezo.app.crypto.history.adapter.CryptoWalletTransactionsAdapter
import io.mivezo.domain.wallet.transactions.model.TransactionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.DateFormat
import java.util.Date

/** History (job 3): rows are grouped by day in order of first appearance, each group with its date row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoWalletTransactionsAdapterTest {

    private fun transaction(id: String, time: Long) =
        WalletTransaction(id, TransactionType.Sent, listOf(TransactionAmount("1", Asset2.AdaAsset.INSTANCE)), "0", emptyList(), emptyList(), time)

    @Test
    fun groupsTransactionsByDay() {
        val dayA = 1_700_000_000L
        // Times are in seconds, so dayB is three days (3 × 86,400 s) after dayA.
        val dayB = dayA + 3 * 86_400
        val adapter = CryptoWalletTransactionsAdapter()
        // a2 is given after b1 but is still grouped under dayA's heading.
        adapter.updateItems(listOf(transaction("a1", dayA), transaction("b1", dayB), transaction("a2", dayA + 60)))

        val rows = adapter.items.map {
            when (it) {
                is CryptoWalletListItem.ContentItem -> it.content.id
                else -> (it as CryptoWalletListItem.DateItem).date
            }
        }
        // Times are multiplied by 1000 because Date takes milliseconds.
        val date = { seconds: Long -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(seconds * 1000)) }
        assertEquals(listOf(date(dayA), "a1", "a2", date(dayB), "b1"), rows)
        assertEquals(listOf(0, 1, 1, 0, 1), rows.indices.map(adapter::getItemViewType))
    }
}
