/*
 * Shows payment providers in a RecyclerView with one TextView row each, built in code and not
 * inflated from a layout. setItems swaps in a whole new list and redraws every row. Binding picks
 * each row's text from the provider's type and makes a tap return that row's provider through the
 * constructor's callback.
 */
package io.mivezo.app.core

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.R
import io.mivezo.domain.credit.buy.model.PaymentProvider

/** The payment providers of the add credit screen, one row each; a tap hands the provider to [onSelected]. */
class ProvidersAdapter(
    private val context: Context,
    private val onSelected: (PaymentProvider) -> Unit,
) : RecyclerView.Adapter<ProvidersAdapter.Holder>() {

    private val items = mutableListOf<PaymentProvider>()

    fun setItems(providers: List<PaymentProvider>) {
        items.clear()
        items.addAll(providers)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val provider = items[position]
        // Mobile money and Stripe rows get fixed string resources, Switch and unsupported
        // providers show their own name, and any other provider type gets an empty label.
        holder.label.text = when (provider) {
            is PaymentProvider.MobileMoney -> context.getString(R.string.add_credit_mobile_money)
            is PaymentProvider.Stripe -> context.getString(R.string.add_credit_card)
            is PaymentProvider.SwitchProvider -> provider.name
            is PaymentProvider.UnsupportedProvider -> provider.name
            else -> ""
        }
        holder.label.setOnClickListener { onSelected(provider) }
    }

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)
}
