/*
 * RecyclerView adapter that shows one amount input per token and checks the typed amount against
 * that asset's balance. Each bound row gets a text watcher that restyles the row and writes the
 * typed string into itemsState for its asset. Rebinding restores the row's text from itemsState.
 * updateItems fills both items and itemsState. Watchers are kept per holder, so a recycled holder
 * drops its old watcher before it gets a new one.
 */
package io.mivezo.app.crypto.send.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import app.core.DecimalInputFilter
import app.core.LoadResult2
import app.core.StringResolver
import app.core.TokenAmount
import app.core.TokenAmountViewHolder
import app.core.illegalState
import io.mivezo.app.R
import io.mivezo.app.databinding.ItemCryptoAmountBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TokenAmountsAdapter(
    private val context: Context,
    private val textProvider: StringResolver
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These colours are resolved on first use, which happens inside a watcher callback.
     */
    private val errorColor: Int
            by lazy { ContextCompat.getColor(context, R.color.wm_error_error_ct_as) }

    private val regularTextColor: Int
            by lazy { ContextCompat.getColor(context, R.color.wm_text_text_ct_as) }

    private val mediumTextColor: Int
            by lazy { ContextCompat.getColor(context, R.color.wm_text_text_medium) }

    /**
     * Holds what was typed for each asset. Watchers write to it, and binding reads it back to
     * restore a row's text.
     */
    val itemsState: MutableStateFlow<List<TokenAmount>> =
        MutableStateFlow(emptyList())

    /**
     * The rows shown on screen. Only updateItems keeps it in step with itemsState.
     */
    val items: ArrayList<TokenAmount> = arrayListOf()

    /**
     * Each holder has one watcher here, so a rebind can remove the watcher for the holder's
     * previous asset.
     */
    private val amountWatchers = HashMap<RecyclerView.ViewHolder, TextWatcher>()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A holder of any other type throws through illegalState.
        val tokenAmountHolder = holder as? TokenAmountViewHolder ?: illegalState()
        val tokenAmount = items[position]
        val accountAsset = tokenAmount.accountAsset
        val asset = accountAsset.asset
        val binding = tokenAmountHolder.binding
        binding.tokenNameTextView.text = asset.name()
        val amountTitle = tokenAmount.format(textProvider)
        binding.availableAmountTextView.text = amountTitle
        binding.amountInput.suffixText = asset.displayTicker()

        // Any earlier DecimalInputFilter is removed first, so a recycled row does not stack a
        // filter for the previous asset's decimals on top of this one.
        binding.amountEditText.filters = binding.amountEditText.filters.filter { filter ->
            filter !is DecimalInputFilter
        }.toTypedArray() + DecimalInputFilter(asset.decimals())

        // The old watcher must be removed before the text is cleared. Otherwise setText("") would
        // fire it and write "" into the previous asset's entry in itemsState.
        amountWatchers.remove(holder)?.let { binding.amountEditText.removeTextChangedListener(it) }
        binding.amountEditText.setText("")
        amountWatchers[holder] = binding.amountEditText.doAfterTextChanged { text ->
            val string = text.toString()
            // Text that cannot be parsed gives null instead of throwing.
            val bigDecimal = runCatching { BigDecimal.parseString(string) }
                .getOrNull()
            val validationResult = when {
                // Empty text or a zero value such as "0.00" counts as neutral. The Failure has an
                // empty message, so no error is shown.
                string.isEmpty() || bigDecimal?.isZero() == true -> {
                    LoadResult2.Failure("")
                }
                bigDecimal == null -> LoadResult2.Failure(textProvider.getString(R.string.crypto_send_invalid_amount))
                // The amount is compared with the balance after asset.toDecimal converts it. For a
                // balance of 5, an input of "5.1" shows the insufficient-balance text followed by
                // the formatted available amount.
                bigDecimal > asset.toDecimal(accountAsset.amount) -> {
                    val insufficientText = textProvider.getString(R.string.crypto_send_insufficient_balance, asset.displayTicker())
                    val format = tokenAmount.format(textProvider)
                    val message = "$insufficientText $format"
                    LoadResult2.Failure(message)
                }
                else -> LoadResult2.Pending
            }
            when (validationResult) {
                is LoadResult2.Failure -> {
                    // An empty message brings back the normal look, the same as Pending.
                    if (validationResult.message.isEmpty()) {
                        val amountTitle1 = tokenAmount.format(textProvider)
                        binding.availableAmountTextView.text = amountTitle1

                        binding.availableAmountTextView
                            .setTextColor(mediumTextColor)

                        binding.tokenNameTextView
                            .setTextColor(regularTextColor)

                        binding.amountInput.error = null
                    } else {
                        binding.tokenNameTextView
                            .setTextColor(errorColor)

                        binding.availableAmountTextView.text = validationResult.message

                        binding.availableAmountTextView
                            .setTextColor(errorColor)

                        // A non-null error puts the input layout into its error state. The message
                        // itself goes into availableAmountTextView.
                        binding.amountInput.error = " "
                    }
                }
                LoadResult2.Pending -> {
                    val amountTitle = tokenAmount.format(textProvider)
                    binding.availableAmountTextView.text = amountTitle

                    binding.availableAmountTextView
                        .setTextColor(mediumTextColor)

                    binding.tokenNameTextView
                        .setTextColor(regularTextColor)

                    binding.amountInput.error = null
                }
            }
            // Stores the entered amount for the matching asset in the shared state
            itemsState.update { list ->
                list.map { item ->
                    if (item.accountAsset == accountAsset) {
                        // The raw string is stored even when it is invalid or empty. Every entry
                        // whose accountAsset equals this row's asset is replaced.
                        TokenAmount(string, item.accountAsset)
                    } else {
                        item
                    }
                }
            }
        }

        // A value stored in itemsState takes priority over the item's own amount. setText fires
        // the new watcher, so a restored value is validated at once. If both are null, the field
        // stays empty and no validation runs.
        val storedAmount = itemsState.value
            .firstOrNull { it.accountAsset == accountAsset }?.amount ?: tokenAmount.amount
        storedAmount?.let { amount ->
            binding.amountEditText.setText(amount)
        }
    }

    /** Shows [newItems]; their amounts are also the state the fragment reads. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<TokenAmount>) {
        items.clear()
        items.addAll(newItems)
        // This resets itemsState, so amounts typed earlier are replaced by the ones in newItems.
        itemsState.value = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCryptoAmountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder wraps a new binding. Watchers and filters are attached later, in
        // onBindViewHolder.
        return TokenAmountViewHolder(binding)
    }
}
