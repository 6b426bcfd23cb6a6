/*
 * Shows the user's credit balance and a list of payment providers, and passes the chosen provider
 * to a payment activity, closing the host activity when that activity reports success. The view
 * model supplies the balance and the providers as separate Loading, ActionState or Success flows,
 * and each flow drives its own shimmer placeholder. The payment repository's country code sets the
 * currency headline and the description text. Taps in the adapter come back through
 * onProviderSelected to the activity-result launcher.
 */
package io.mivezo.app.credit.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.CurrencyFormatter
import io.mivezo.app.core.ProvidersAdapter
import io.mivezo.app.core.countryDisplayName
import app.core.hide
import app.core.toSupportedLanguage
import app.core.AnalyticsService
import org.koin.android.ext.android.inject
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.databinding.FragmentAddCreditBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.domain.credit.model.BalanceCurrency
import app.core.UiState as OutcomeState
import io.mivezo.presentation.credit.buy.viewmodel.AddCreditViewModel
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddCreditFragment : BaseFeatureFragment<FragmentAddCreditBinding>() {

    /**
     * This is lazy because requireContext() throws before the fragment is attached, so the adapter
     * is built on first access in onViewCreated, when a context exists.
     */
    private val providersAdapter: ProvidersAdapter by lazy {
        ProvidersAdapter(requireContext(), ::onProviderSelected)
    }
    private val viewModel: AddCreditViewModel by viewModel()

    override val feature = Feature.CREDIT
    private val tracker: AnalyticsService by inject()
    override val screenName = "AddCreditScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddCreditBinding =
        FragmentAddCreditBinding::inflate

    /**
     * The launcher is registered while the fragment is being constructed, because result launchers
     * must be registered before the fragment is started. A true result finishes the whole
     * activity, and false leaves this screen open.
     */
    private val providerLauncher =
        registerForActivityResult(BuyCreditActivity.PaymentContract.instance) {
            if (it) {
                requireActivity().finish()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, showBackButton = true, title = getString(R.string.add_credit_toolbar))

        with(binding) {
            recyclerView.run {
                setHasFixedSize(true)
                isVerticalScrollBarEnabled = false
                adapter = providersAdapter
            }

            // Collection is tied to the view lifecycle and stops when the view is destroyed.
            // filterNotNull skips updates until a country code is known. The currency name is the
            // literal "Unknown" for "ZZ" and "Euro" for "HR". Any other code is turned into a
            // Locale built from the app language and that country, and its currency display name
            // is used, so "KE" gives the Kenyan currency's name.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.paymentRepository.countryCodeState
                    .filterNotNull()
                    .collect { countryCode ->
                        countryWucs.text =
                            getString(
                                R.string.world_mobile_credits,
                                when (countryCode) {
                                    "ZZ" -> "Unknown"
                                    "HR" -> "Euro"
                                    else -> Currency.getInstance(
                                        Locale(
                                            AppCompatDelegate.getApplicationLocales().toLanguageTags()
                                                .toSupportedLanguage().formatterLanguageCode,
                                            countryCode
                                        )
                                    ).displayName
                                }
                            )
                        miveZoUtilityCreditsDescription.text = getString(
                            R.string.add_credit_world_mobile_utility_credits_description,
                            countryDisplayName(countryCode)
                        )
                    }
            }
        }

        // Each flow gets its own repeatOnResumed block because collect suspends until its flow
        // ends. With both in one block, providers would not load while balances keep arriving.
        repeatOnResumed {
            viewModel.balanceState().collect(::onBalanceState)
        }
        repeatOnResumed {
            viewModel.paymentProviders().collect(::onProvidersState)
        }
    }

    /**
     * Loading starts the shimmer. ActionState records the error, stops and hides the shimmer, and
     * shows a snackbar whose optional action only dismisses it. Success shows the amount with two
     * decimals and the currency code. Any other state is ignored.
     */
    private fun onBalanceState(state: OutcomeState<BalanceCurrency>) {
        with(binding) {
            balanceShimmer.apply {
                when (state) {
                    OutcomeState.Loading -> startShimmer()
                    is OutcomeState.ActionState -> {
                        tracker.trackError(
                            state, Screen.Credit, null
                        )
                        stopShimmer()
                        // Inside apply, stopShimmer and hide act on the balance shimmer layout,
                        // not on the whole screen.
                        hide()
                        Snackbar.make(root, state.message, Snackbar.LENGTH_LONG).apply {
                            state.actionLabel?.let { label ->
                                setAction(label) { }
                            }
                        }.show()
                    }

                    is OutcomeState.Success -> {
                        stopShimmer()
                        hide()
                        state.data.also { balanceCurrency ->
                            balanceAmount.text =
                                CurrencyFormatter.formatTwoDecimals(balanceCurrency.amount)
                            // The also parameter named balanceCurrency shadows the binding's view
                            // of the same name, so this@with is needed to reach the TextView.
                            balanceCurrency.code.also { balanceCurrencyText ->
                                this@with.balanceCurrency.text = balanceCurrencyText
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * This follows the same state handling as the balance. On Success it stops and hides the
     * provider shimmer, then gives the list to the adapter.
     */
    private fun onProvidersState(state: OutcomeState<List<PaymentProvider>>) {
        binding.providersShimmer.apply {
            when (state) {
                OutcomeState.Loading -> startShimmer()
                is OutcomeState.ActionState -> {
                    tracker.trackError(state, Screen.Credit, null)
                    stopShimmer()
                    hide()
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).apply {
                        state.actionLabel?.let {
                            setAction(it) {}
                        }
                    }.show()
                }

                is OutcomeState.Success -> state.data
                    .also {
                        stopShimmer()
                        hide()
                        providersAdapter.setItems(it)
                    }

                else -> Unit
            }
        }
    }

    /**
     * MobileMoney, Stripe and SwitchProvider all go to the same launcher. UnsupportedProvider
     * opens nothing and only shows a snackbar with the provider's name asking the user to update.
     */
    private fun onProviderSelected(provider: PaymentProvider) {
        when (provider) {
            is PaymentProvider.MobileMoney -> providerLauncher.launch(provider)
            is PaymentProvider.UnsupportedProvider ->
                with(binding) {
                    Snackbar.make(
                        root,
                        "${provider.name} is not supported on this application version, please update the application",
                        Snackbar.LENGTH_LONG
                    ).show()
                }

            is PaymentProvider.Stripe -> providerLauncher.launch(provider)
            is PaymentProvider.SwitchProvider -> providerLauncher.launch(provider)
        }
    }

    companion object {
        /** Read by the bags' listeners of this screen (ActionClickListener, ViewCallbackAdapter). */
        const val initialIndex = 0
    }
}
