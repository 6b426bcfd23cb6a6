/*
 * Backs a RecyclerView list with its own copy of the credit transactions: setItems and clear
 * replace the whole list and redraw every row, and each bound row formats its transaction's date
 * and its amount with the currency code.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.CurrencyFormatter
import io.mivezo.app.databinding.ItemCreditTransactionBinding
import io.mivezo.domain.credit.transaction.model.CreditTransaction
import java.text.DateFormat
import java.util.Date

/** The rows of a credit transactions list: each transaction's date (epoch seconds) and amount. */
class CreditTransactionAdapter : RecyclerView.Adapter<CreditTransactionAdapter.Holder>() {

    private val items = mutableListOf<CreditTransaction>()

    class Holder(val binding: ItemCreditTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [transactions] in place of the rows shown before. */
    fun setItems(transactions: List<CreditTransaction>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setItems is called again.
        items.clear()
        items.addAll(transactions)
        notifyDataSetChanged()
    }

    fun clear() = setItems(emptyList())

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCreditTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Seconds are turned into milliseconds for Date, so 1700000000 becomes 1700000000000 ms,
        // printed in the device locale's medium date style.
        holder.binding.transactionDate.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(item.date * 1000))
        holder.binding.transactionAmount.text = "${CurrencyFormatter.formatTwoDecimals(item.amount)} ${item.currencyCode}"
    }
}
