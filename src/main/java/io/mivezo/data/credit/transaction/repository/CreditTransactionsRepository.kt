/*
 * Turns one page of remote operations into credit transactions for display. The page parameters
 * become a request with formatted dates. The response totals decide whether another page exists.
 * Each operation expands into one transaction per transaction item, with the concrete transaction
 * class chosen by the operation type. Bundle and eSIM operations also decode their JSON meta into
 * a display value, and a decode failure only clears that value.
 */
package io.mivezo.data.credit.transaction.repository

import app.core.BundleMeta
import app.core.CreditRemoteSource
import app.core.DateFormatter
import app.core.ESimOperationMeta
import kotlinx.serialization.json.Json
import app.core.OperationsByPeriodRequest
import app.core.PaginatedResult
import app.core.TransactionModel
import app.core.TransactionPageParams
import app.core.TransactionsRepository
import app.core.formatBundleDaysDurationString
import io.mivezo.data.credit.remote.model.response.OperationModel
import io.mivezo.data.credit.remote.model.response.OperationType
import io.mivezo.domain.credit.transaction.model.CreditTransaction
import io.mivezo.domain.credit.transaction.model.CreditTransactionType

class CreditTransactionsRepository(
    private val api: CreditRemoteSource
) : TransactionsRepository {
    override suspend fun getTransactionPage(
        params: TransactionPageParams
    ): PaginatedResult<List<CreditTransaction>> {
        // Missing date bounds are passed on as null; present ones go through DateFormatter.
        val request = OperationsByPeriodRequest(
            did = params.did,
            dateFrom = params.dateFrom?.let(DateFormatter::format),
            dateTo = params.dateTo?.let(DateFormatter::format),
            limit = params.limit,
            page = params.page
        )
        val response = api.getOperationsByPeriod(request)
        val page = response.page.toInt()
        val total = response.total.toInt()
        val size = response.operations.size
        // The count covers every item up to and including this page, assuming earlier pages were
        // full. For example, page 3 with limit 20 and 15 items gives 2 * 20 + 15 = 55. On page 1
        // it is just this page's size.
        val totalSize = if (page == FIRST_PAGE) {
            size
        } else {
            (page - 1) * params.limit + size
        }
        // Continuing the example, a total of 60 leaves 55 < 60, so another page is reported. Once
        // the count reaches the total, no further page is reported.
        val hasNextPage = totalSize < total

        val did = params.did
        val items = response.operations.flatMap { operation ->
            // Operations of an unknown type yield no transactions
            val operationType = operation.type ?: return@flatMap emptyList<CreditTransaction>()
            val transactions = operation.transactions
            transactions.mapNotNull { transactionItem ->
                val type = if (transactionItem.from == did) {
                    CreditTransactionType.SPENT
                } else {
                    CreditTransactionType.RECEIVED
                }
                // Every item of one operation shares the operation's date, converted to Long.
                val timeStampSecond = operation.date.toLong()
                val from = transactionItem.from
                val to = transactionItem.to
                val amount = transactionItem.amount.toDouble()
                val currencyCode = transactionItem.currencyCode

                when (operationType) {
                    OperationType.VOUCHER -> CreditTransaction.VoucherTransaction(
                        date = timeStampSecond,
                        from = from,
                        to = to,
                        amount = amount,
                        currencyCode = currencyCode,
                        transactionType = type,
                        meta = operation.meta
                    )
                    OperationType.BUNDLE -> {
                        // A null meta (the !! throws), malformed JSON or a formatting failure
                        // leaves the title null, so the transaction is still listed.
                        val bundleTitle = runCatching {
                            // The title is the bundle's title followed by its duration in days,
                            // formatted as a string.
                            val meta = Json.decodeFromString(BundleMeta.serializer(), operation.meta!!)
                            "${meta.title} ${meta.duration.toLong().formatBundleDaysDurationString()}"
                        }.getOrNull()

                        CreditTransaction.BundleTransaction(
                            date = timeStampSecond,
                            from = from,
                            to = to,
                            amount = amount,
                            currencyCode = currencyCode,
                            transactionType = type,
                            meta = bundleTitle,
                        )
                    }
                    OperationType.TRANSFER -> CreditTransaction.TransferTransaction(
                        date = timeStampSecond,
                        from = from,
                        to = to,
                        amount = amount,
                        currencyCode = currencyCode,
                        transactionType = type,
                        meta = operation.meta
                    )
                    OperationType.TOPUP -> CreditTransaction.TopUpTransaction(
                        date = timeStampSecond,
                        from = from,
                        to = to,
                        amount = amount,
                        currencyCode = currencyCode,
                        transactionType = type,
                        meta = operation.meta
                    )
                    OperationType.GIFT_CARD -> CreditTransaction.GiftCardPurchase(
                        date = timeStampSecond,
                        from = from,
                        to = to,
                        amount = amount,
                        currencyCode = currencyCode,
                        transactionType = type,
                        meta = operation.meta
                    )
                    // Both eSIM kinds share one builder and differ only by the isTopUp flag.
                    OperationType.E_SIM_PURCHASE -> operation.toESimTransaction(transactionItem, type, isTopUp = false)
                    OperationType.E_SIM_TOP_UP -> operation.toESimTransaction(transactionItem, type, isTopUp = true)
                }
            }
        }
        // The page number comes from the response, not from the request.
        return PaginatedResult(page, ArrayList(items), hasNextPage)
    }

    /**
     * Builds an eSIM transaction from this operation's date and meta plus one item's parties,
     * amount and currency.
     */
    private fun OperationModel.toESimTransaction(
        transactionItem: TransactionModel,
        type: CreditTransactionType,
        isTopUp: Boolean
    ): CreditTransaction.ESimTransaction {
        // As with bundles, a missing or unreadable meta leaves the package type name null instead
        // of failing the page.
        val packageTypeName = runCatching {
            Json.decodeFromString(ESimOperationMeta.Companion.serializer(), meta!!).packageTypeName
        }.getOrNull()
        return CreditTransaction.ESimTransaction(
            date = date.toLong(),
            from = transactionItem.from,
            to = transactionItem.to,
            amount = transactionItem.amount.toDouble(),
            currencyCode = transactionItem.currencyCode,
            transactionType = type,
            meta = packageTypeName,
            active = isTopUp
        )
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
