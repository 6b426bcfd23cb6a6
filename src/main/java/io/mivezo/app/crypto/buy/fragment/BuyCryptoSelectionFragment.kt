/*
 * Drives the screen where the user picks a fiat currency, a crypto currency and a fiat amount to
 * buy, using a view model shared across the activity. onViewCreated starts one coroutine per view
 * model flow, each tied to the view lifecycle. Text edits and dropdown picks are written back into
 * the view model's mutable values. Validation, currency lists, price quotes and button state come
 * back through those flows and update the fields, the summary, the progress view and the buy
 * button. A failure either clears the price fields, shows a message, opens a dialog or closes the
 * activity, depending on the flow and the error.
 */
package io.mivezo.app.crypto.buy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ClickAction
import app.core.CurrencyAdapter
import app.core.LoadResult2 as Result
import app.core.UiState
import app.core.AnalyticsService
import app.core.ClickDispatcher
import app.core.ClickListener
import app.core.formatBalance
import app.core.hide
import app.core.show
import app.core.tagOf
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentBuyCryptoSelectionBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BuyCryptoSelectionFragment : BaseFeatureFragment<FragmentBuyCryptoSelectionBinding>() {

    /**
     * Scoped to the activity, so this fragment and any other fragment in the same activity get the
     * same instance and see the same amount and selections.
     */
    private val viewModel: BuyCryptoViewModel by activityViewModel()

    private val tracker: AnalyticsService by inject()

    override val screenName: String = "BuyCryptoSelectionScreen"
    override val feature: Feature = Feature.BUY_CRYPTO
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyCryptoSelectionBinding =
        FragmentBuyCryptoSelectionBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            (actionbar.toolbar as MaterialToolbar).let { toolbar ->
                setupToolbar(
                    toolbar,
                    showBackButton = true,
                    title = getString(R.string.buy),
                )
            }
            // Starts disabled; it only turns on once buyButtonState emits Enabled while the
            // fragment is resumed, or stays off after a validation failure.
            buyCryptoButton.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops the handling of a stale result when a newer one arrives. The
                // error goes on both input layouts because only one of them is shown, depending on
                // how many fiat currencies there are.
                viewModel.validFiatAmount.collectLatest { result ->
                    when (result) {
                        is Result.Failure -> {
                            buyCryptoButton.isEnabled = false
                            clearPriceFields()
                            fiatAmountInputLayout.error = result.message
                            fiatAmountInputLayoutLarge.error = result.message
                        }
                        else -> {
                            // Only Pending clears the errors; any other non-failure result leaves
                            // the input layouts as they are.
                            if (result == Result.Pending) {
                                fiatAmountInputLayout.error = null
                                fiatAmountInputLayoutLarge.error = null
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.currenciesRequest.collect { state ->
                    when (state) {
                        is UiState.ActionState -> {
                            // An error while loading the currency lists.
                            tracker.trackError(state, Screen.BuyCrypto, "currencies")
                            progressComponent.hide()
                            val message = state.message
                            if (state.callback == null) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                // Without a retry action the screen is closed
                                requireActivity().finish()
                            } else {
                                // Indefinite so the message stays up until the user acts on it;
                                // the retry action is attached only when the state carries a label
                                // for it.
                                val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE)
                                val actionLabel = state.actionLabel
                                if (actionLabel != null) {
                                    snackbar.setAction(actionLabel) { state.callback?.invoke() }
                                }
                                snackbar.show()
                            }
                        }
                        is UiState.Success<*> -> {
                            // Swaps the spinner back for the selection form.
                            setLoadingState(loading = false)
                        }
                        is UiState.Loading -> {
                            setLoadingState(loading = true)
                        }
                        else -> Unit
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.fiatCurrencies.filterNotNull().collect { currencies ->
                    when (currencies.size) {
                        1 -> {
                            fiatAmountInputLayoutLarge.show()
                            fiatAmountInputLayoutLarge.suffixText = currencies.first()
                            tracker.trackFiatCurrencySelection(currencies.first())
                            fiatAmountEditTextLarge.requestFocus()
                            // The only currency is already the selected one.
                            fiatAmountEditTextLarge.addTextChangedListener {
                                // Each edit sends the raw, unparsed text to the view model.
                                viewModel.fiatAmount.value = it.toString()
                            }
                        }

                        else -> {
                            fiatAmountEditText.requestFocus()
                            fiatAmountEditText.addTextChangedListener {
                                viewModel.fiatAmount.value = it.toString()
                            }
                            fiatAmountDropdownContainer.show()
                            fiatDropDown.show()
                            fiatDropDown.setOnClickListener {
                                hideKeyboard()
                            }
                            // The first currency is shown and tracked as the starting choice, but
                            // selectedFiatCurrency is only written when the user picks a row.
                            fiatDropDown.setText(currencies.first())
                            tracker.trackFiatCurrencySelection(currencies.first())
                            fiatDropDown.setDropDownBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    fiatDropDown.context,
                                    R.drawable.drop_down_background,
                                ),
                            )
                            fiatDropDown.setAdapter(
                                CurrencyAdapter(
                                    fiatDropDown.context,
                                    currencies,
                                ),
                            )
                            // The adapter was built from this same list, so position indexes the
                            // row the user tapped.
                            fiatDropDown.setOnItemClickListener { _, _, position, _ ->
                                viewModel.selectedFiatCurrency.value = currencies[position]
                            }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.cryptoCurrencies.filterNotNull().collect { cryptoCurrencies ->
                    val cryptoDropDownClickListener = View.OnClickListener {
                        hideKeyboard()
                    }
                    cryptoDropDown.setOnClickListener(cryptoDropDownClickListener)
                    // The first crypto currency is shown and tracked as the default.
                    cryptoDropDown.setText(cryptoCurrencies.first().crypto)
                    tracker.trackCryptoDropDownSelection(cryptoCurrencies.first().crypto)
                    cryptoDropDown.setDropDownBackgroundDrawable(
                        ContextCompat.getDrawable(
                            cryptoDropDown.context,
                            R.drawable.drop_down_background,
                        ),
                    )
                    cryptoDropDown.setAdapter(
                        CurrencyAdapter(
                            cryptoDropDown.context,
                            cryptoCurrencies.map { it.crypto },
                        ),
                    )
                    cryptoDropDown.setOnItemClickListener { _, _, position, _ ->
                        viewModel.selectedCryptoState.value = cryptoCurrencies[position]
                    }
                }
            }

            // Tied to the started state, so price results are not applied while the view is
            // stopped.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.priceRequestState.collect { buyCryptoViewState ->
                    when (buyCryptoViewState) {
                        is UiState.Loading -> {
                            progressComponent.show()
                        }

                        is UiState.Success -> {
                            progressComponent.hide()
                            // A pair: first holds the request parameters, including the fiat
                            // amount; second holds the price response.
                            val params = buyCryptoViewState.data
                            // A success without data means there is no quote, so the old price
                            // values are removed.
                            if (params == null) {
                                clearPriceFields()
                            } else {
                                val response = params.second
                                val paramsBundle = params.first

                                cryptoAmountEditText.setText(response.cryptoAmount)

                                val rate = response.rate
                                // Digits after the first dot, or the whole string if there is no
                                // dot. "27150.125" gives "125", so 3 decimals; "27150" gives 5.
                                val decimalPartSize = rate.substringAfter(".", rate).count()
                                val exchangeRate = getString(
                                    R.string.crypto_buy_crypto_exchange_rate,
                                    "1",
                                    response.cryptoSymbol,
                                    rate.toDouble().formatBalance(response.fiatCurrency, decimalPartSize),
                                )
                                cryptoQuote.text = exchangeRate

                                // The fees line is fee plus price, e.g. "1.5" and "0.25" show as
                                // 1.75 in the fiat currency with two decimals.
                                val fees = (response.fee.toDouble() + response.price.toDouble())
                                    .formatBalance(
                                        response.fiatCurrency,
                                        2,
                                    )
                                summary.fees.text = fees
                                summary.amount.text = getString(
                                    R.string.crypto_buy_crypto_amount,
                                    response.cryptoAmount,
                                    response.cryptoSymbol,
                                )
                                // The total is the fiat amount that was requested, not a sum of
                                // the response values.
                                summary.total.text = paramsBundle.amount.toDouble().formatBalance(
                                    response.fiatCurrency,
                                    2,
                                )
                            }
                        }
                        is UiState.ActionState -> {
                            tracker.trackError(buyCryptoViewState, Screen.BuyCrypto, "price request")
                            progressComponent.hide()
                            // Only this error code gets the dialog; any other code shows a generic
                            // snackbar and the server message is not shown.
                            if (buyCryptoViewState.errorCode == "AMOUNT_EXCEEDED_ERROR") {
                                hideKeyboard()
                                clearPriceFields()
                                // The dialog has only its confirm button and can be cancelled.
                                AlertDialogFragment.Factory.createDefault(
                                    getString(R.string.crypto_buy_crypto_amount_exceeded_error_title),
                                    buyCryptoViewState.message,
                                    getString(R.string.ok),
                                ).show(this@BuyCryptoSelectionFragment.parentFragmentManager, tagOf(this))
                            } else {
                                Snackbar.make(root, R.string.unknown_error, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                        else -> Unit
                    }
                }
            }

            // The button state is only applied while the fragment is resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.buyButtonState.collect { state ->
                    when (state) {
                        // Any other button state leaves the button as it is.
                        ButtonState.Enabled -> buyCryptoButton.isEnabled = true
                        ButtonState.Disabled -> buyCryptoButton.isEnabled = false
                        else -> {}
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Keeps the crypto dropdown text in line with whatever selection the shared view
                // model holds.
                viewModel.selectedCryptoState.filterNotNull().collect { state ->
                    cryptoDropDown.setText(state.crypto)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Keeps the fiat dropdown text in line with the view model's selected fiat
                // currency.
                viewModel.selectedFiatCurrency.filterNotNull().collect { currency ->
                    fiatDropDown.setText(currency)
                }
            }

            // Goes on to the payment methods
            buyCryptoButton.setOnClickListener(ClickDispatcher(this@BuyCryptoSelectionFragment, 6))

            // Explains the fees
            summary.feesTitle.setOnClickListener(ClickListener(this@BuyCryptoSelectionFragment, 3))
        }
    }

    /**
     * Blanks the quote, crypto amount and summary rows but leaves the fiat amount the user typed.
     * It is called on a validation failure, on a success without data and on the amount-exceeded
     * error.
     */
    private fun clearPriceFields() {
        with(binding) {
            cryptoAmountEditText.setText(null)
            cryptoQuote.text = null
            summary.amount.text = null
            summary.fees.text = null
            summary.total.text = null
        }
    }

    /**
     * The selection form and the spinner are shown one at a time: loading hides the form, and
     * finishing shows it again.
     */
    private fun setLoadingState(loading: Boolean) {
        val selectionContainer = binding.selectionContainer
        val progress = binding.progressComponent
        if (loading) {
            selectionContainer.hide()
            progress.show()
        } else {
            selectionContainer.show()
            progress.hide()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
