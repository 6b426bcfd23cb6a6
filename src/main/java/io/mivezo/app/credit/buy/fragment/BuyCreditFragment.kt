/*
 * A credit-purchase screen: the amount typed into creditAmountEditText reaches the activity-scoped
 * BuyCreditViewModel through a CreditAmountTextWatcher on viewModel.amountInput. Four coroutine
 * collectors then render what the view model derives. formattedAmount fills the fiat field and
 * both cost labels. balanceState drives the balance row and snackbars. validCreditAmount sets the
 * input error, and continueButtonState enables or disables the buy button. Clicks on that button
 * go to a DispatchingClickListener. navigateToPaymentProvider reads the PaymentProvider from the
 * fragment arguments and swaps the activity's container to the matching payment screen.
 */
package io.mivezo.app.credit.buy.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import app.core.CreditAmountTextWatcher
import app.core.CurrencyFormatter
import app.core.DispatchingClickListener
import app.core.LoadResult2 as LoadResult
import app.core.UiState
import app.core.getISO3CountryCode
import app.core.gone
import app.core.hide
import app.core.toSupportedLanguage
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.credit.buy.mobilemoney.fragment.AddMobileMoneyReferenceFragment
import io.mivezo.app.credit.buy.stripe.fragment.BuyCreditRedirectToStripeFragment
import io.mivezo.app.credit.buy.switch_.fragment.BuyCreditRedirectToSwitchFragment
import io.mivezo.app.databinding.FragmentBuyCreditBinding
import app.core.AnalyticsService
import org.koin.android.ext.android.inject
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BuyCreditFragment : BaseFeatureFragment<FragmentBuyCreditBinding>() {

    override val bindingInflater = FragmentBuyCreditBinding::inflate
    override val screenName = "BuyCreditScreen"
    override val feature = Feature.CREDIT

    /**
     * Scoped to the hosting activity, so its state outlives this fragment's view and survives a
     * replace transaction on the activity's fragment manager.
     */
    private val viewModel by activityViewModel<BuyCreditViewModel>()
    private val tracker: AnalyticsService by inject()

    /**
     * Lazy, so it is read once. It uses the same viewModel.countryCode() value as currencyCode.
     */
    private val utilityCoin by lazy { viewModel.countryCode().getISO3CountryCode() }
    /**
     * Currency.getInstance(Locale) looks only at the locale's country, so the language part has no
     * effect on the code. For example, country "KE" gives "KES". "HR" and "ZZ" are answered
     * directly, without that lookup.
     */
    private val currencyCode by lazy {
        when (val country = viewModel.countryCode()) {
            "HR" -> "EUR" // Exception for Croatia
            "ZZ" -> "--"
            else -> Currency.getInstance(
                Locale(
                    AppCompatDelegate.getApplicationLocales().toLanguageTags().toSupportedLanguage().formatterLanguageCode,
                    country
                )
            ).currencyCode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection stops when the view is destroyed. Null
        // emissions are skipped. Each value is written back into fiatAmountEditText and into both
        // labels, with the utility coin and the fiat code as suffixes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.formattedAmount.filterNotNull().collect {
                binding.fiatAmountEditText.setText(it)
                binding.amount.text = getString(R.string.buy_credit_amount_with_currency, it, utilityCoin)
                binding.totalCost.text = getString(R.string.buy_credit_total_cost_with_currency, it, currencyCode)
            }
        }

        // Unlike the other collectors, which are launched directly on viewLifecycleOwner's
        // lifecycleScope, balance collection goes through repeatOnResumed.
        repeatOnResumed {
            viewModel.balanceState.collect {
                when (it) {
                    UiState.Loading -> with(binding) {
                        balanceShimmer.apply {
                            hide()
                            gone()
                        }
                    }

                    is UiState.Success -> with(binding) {
                        balanceShimmer.apply {
                            stopShimmer()
                            gone()
                        }
                        // The amount is shown with two decimals, next to the currency code carried
                        // in the same success data.
                        balanceAmount.text = CurrencyFormatter.formatTwoDecimals(it.data.amount)
                        balanceCurrency.text = it.data.code
                    }

                    is UiState.ActionState -> {
                        // The action state is sent to analytics before the snackbar is built, with
                        // Screen.Credit and no extra data.
                        tracker.trackEvent(it, Screen.Credit, null)

                        with(binding) {
                            binding.balanceShimmer.apply {
                                stopShimmer()
                                gone()
                            }

                            Snackbar.make(
                                binding.root,
                                it.message,
                                Snackbar.LENGTH_SHORT
                            ).apply {
                                // An action button is added only when actionLabel is non-null.
                                // Tapping it calls callback if one is set; otherwise the tap does
                                // nothing.
                                it.actionLabel?.let { label ->
                                    setAction(label) { _ -> it.callback?.invoke() }
                                }
                            }.show()
                        }
                    }

                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first value delivered to this collector, so a result already held
            // when the view is created sets no error. After that, Failure shows its message,
            // Pending clears the error, and other results leave it unchanged.
            viewModel.validCreditAmount.drop(1).collect { result ->
                when (result) {
                    is LoadResult.Failure -> {
                        binding.creditAmountInputLayout.error = result.message
                    }
                    LoadResult.Pending -> {
                        binding.creditAmountInputLayout.error = null
                    }
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only Enabled and Disabled change the button; any other state keeps its current
            // isEnabled.
            viewModel.continueButtonState.collect {
                when (it) {
                    ButtonState.Enabled -> binding.buyCreditsButton.isEnabled = true
                    ButtonState.Disabled -> binding.buyCreditsButton.isEnabled = false
                    else -> Unit
                }
            }
        }

        setupToolbar(
            binding.actionbar.toolbar,
            true,
            getString(R.string.buy_credit_toolbar)
        )
        // Called after the collectors are launched, so the listeners and labels set here come
        // after those subscriptions exist.
        binding.setup()
    }

    private fun FragmentBuyCreditBinding.setup() {
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))

        buyCreditTitle.text =
            getString(R.string.buy_credit_world_mobile_utility_credits_title, utilityCoin)
        buyCreditDescription.text =
            getString(R.string.buy_credit_world_mobile_utility_credits_description, utilityCoin)

        // Same branching as currencyCode, but it yields the currency's display name in the default
        // display locale. It is computed again on every setup, not cached.
        val currencyName = when (val country = viewModel.countryCode()) {
            "HR" -> "Euro" // Exception for Croatia.
            "ZZ" -> "Unknown"
            else -> Currency.getInstance(
                Locale(
                    AppCompatDelegate.getApplicationLocales().toLanguageTags().toSupportedLanguage().formatterLanguageCode,
                    country
                )
            ).displayName
        }

        countryWucs.text = getString(R.string.world_mobile_credits, currencyName)

        creditAmountEditText.run {
            // The field is cleared before the watcher is attached, so clearing it is not passed on
            // to amountInput.
            setText(null)
            addTextChangedListener(CreditAmountTextWatcher(viewModel.amountInput))
            // On gaining focus, the view model input is reset to empty; the text shown in the
            // field is not changed by this line.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.amountInput.value = ""
            }
        }

        creditAmountInputLayout.suffixText = utilityCoin

        fiatAmountInputLayout.suffixText = currencyCode

        // The listener gets the fragment, index 0 and this binding.
        buyCreditsButton.setOnClickListener(DispatchingClickListener(this@BuyCreditFragment, 0, this@setup))
    }

    companion object {
        /** Read by ActionClickListener's branch of this screen. */
        const val DEFAULT_INDEX = 0

        /**
         * A static extension on the fragment. "PAYMENT_PROVIDER_KEY" is read with the deprecated
         * untyped getter below API 33 and the typed getter from 33 on. Missing arguments or a
         * missing entry throw NullPointerException. Each supported provider replaces
         * R.id.container in the activity's fragment manager and is added to the back stack under
         * its class's simple name, so Back returns to this screen. UnsupportedProvider shows a
         * long snackbar naming it. Any other subtype does nothing.
         */
        @JvmStatic
        fun BuyCreditFragment.navigateToPaymentProvider(
            binding: FragmentBuyCreditBinding
        ) {
            val paymentProvider = arguments?.let {
                if (Build.VERSION.SDK_INT < 33) {
                    @Suppress("DEPRECATION")
                    it.getParcelable<PaymentProvider>("PAYMENT_PROVIDER_KEY")
                } else {
                    it.getParcelable("PAYMENT_PROVIDER_KEY", PaymentProvider::class.java)
                }
            } ?: throw NullPointerException()

            when (paymentProvider) {
                is PaymentProvider.MobileMoney -> {
                    requireActivity().supportFragmentManager
                        .commit {
                            // Lets the fragment manager reorder and merge the operations of this
                            // transaction with other pending ones.
                            setReorderingAllowed(true)
                            replace<AddMobileMoneyReferenceFragment>(R.id.container)
                            addToBackStack(AddMobileMoneyReferenceFragment::class.java.simpleName)
                        }
                }

                is PaymentProvider.Stripe -> {
                    requireActivity().supportFragmentManager
                        .commit {
                            setReorderingAllowed(true)
                            replace<BuyCreditRedirectToStripeFragment>(R.id.container)
                            addToBackStack(BuyCreditRedirectToStripeFragment::class.java.simpleName)
                        }
                }

                is PaymentProvider.SwitchProvider -> {
                    requireActivity().supportFragmentManager
                        .commit {
                            setReorderingAllowed(true)
                            replace<BuyCreditRedirectToSwitchFragment>(R.id.container)
                            addToBackStack(BuyCreditRedirectToSwitchFragment::class.java.simpleName)
                        }
                }

                is PaymentProvider.UnsupportedProvider -> {
                    val name = paymentProvider.name
                    Snackbar.make(
                        binding.root,
                        "$name is not supported on this application version, please update the application",
                        Snackbar.LENGTH_LONG
                    ).show()
                }

                else -> Unit
            }
        }
    }

}
