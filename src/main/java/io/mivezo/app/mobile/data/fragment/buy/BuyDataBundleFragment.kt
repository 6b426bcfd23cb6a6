/*
 * Displays one data bundle taken from the fragment arguments, shows the user's fiat balance and
 * drives the bundle's purchase. A buy runs through observeKycState, which collects the KYC status
 * from the activity-scoped DataBundlesViewModel. If no KYC process is incomplete, handleKycState
 * collects the purchase flow into handlePurchaseState; otherwise it opens a bottom sheet that
 * starts the first pending process. A successful purchase replaces the activity container with
 * BuyBundleSuccessFragment. The balance is observed separately by bindBalance, started from
 * onViewCreated, and the KYC and purchase flows share the same progress component.
 */
package io.mivezo.app.mobile.data.fragment.buy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.core.AnalyticsService
import app.core.ClickDispatcher
import app.core.ClickHandler2
import app.core.CurrencyFormatter
import app.core.ErrorBottomSheetFragment
import app.core.UiState
import app.core.gone
import app.core.show
import app.core.tagOf
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.databinding.FragmentBuyDataBundleBinding
import io.mivezo.app.kyc.mobile.KycMobileActivity
import io.mivezo.app.widget.DataBundleImageView
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.domain.kyc.model.KYCProcessStep
import io.mivezo.domain.kyc.model.KYCRequirement
import io.mivezo.domain.kyc.model.KYCProcessMappingKt
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.mobile.model.DataBundle
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BuyDataBundleFragment : BaseFragment<FragmentBuyDataBundleBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyDataBundleBinding = FragmentBuyDataBundleBinding::inflate

    override val screenName: String = "BuyDataBundleScreen"

    private val tracker: AnalyticsService by inject()
    /**
     * Scoped to the host activity, so the balance and purchase state are shared with any other
     * fragment of that activity that uses DataBundlesViewModel.
     */
    private val viewModel by activityViewModel<DataBundlesViewModel>()
    /**
     * The bundle is read from the arguments again on every access. If the arguments or the
     * DATA_BUNDLE entry are absent, error throws IllegalStateException with the missing-bundle
     * message.
     */
    private val dataBundle: DataBundle
        get() = arguments?.let {
            // The typed getParcelable overload exists only from API 33, so older releases use the
            // untyped call.
            if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<DataBundle>("DATA_BUNDLE")
            } else {
                it.getParcelable("DATA_BUNDLE", DataBundle::class.java)
            }
        } ?: error(getString(R.string.missing_bundle_error))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.buy_data_bundle_toolbar)
        binding.actionbar.toolbar.setupToolbar(true, title)
        binding.payWithCard.setOnClickListener(ClickHandler2(this, 17))
        binding.bundleName.text = dataBundle.name
        binding.bundlesData.text = dataBundle.description
        binding.bundlePrice.text = dataBundle.formatPrice()
        // A bundle that lasts more than one day gets the Third background and a days-remaining
        // text; for example, durationDays 7 gives Third and the string formatted with "7".
        // Otherwise the text is the one-day string and the price picks the background: 0.0 gives
        // First and any other price, such as 2.5, gives Second.
        val (backgroundType, expirationText) = if (dataBundle.durationDays > 1) {
            DataBundleImageView.BackgroundType.Third to getString(R.string.days_remaining, dataBundle.durationDays.toString())
        } else {
            when {
                dataBundle.price == UNSET.toDouble() -> DataBundleImageView.BackgroundType.First
                else -> DataBundleImageView.BackgroundType.Second
            } to getString(R.string.one_day)
        }
        binding.bundlesExpirationDate.text = expirationText
        binding.totalCost.text = dataBundle.formatPrice()
        binding.dataBundleImageView.setData(dataBundle.volume, dataBundle.name, backgroundType, DataBundleImageView.Size.Large)

        // A price equal to UNSET (0) relabels the buy button with the add text, using the same
        // comparison that picks the First background above.
        if (dataBundle.price == UNSET.toDouble()) {
            binding.buyDataPlanButton.text = getString(R.string.add)
        }

        binding.buyDataPlanButton.setOnClickListener(ClickDispatcher(this, 20))

        bindBalance()
    }

    private fun bindBalance() {
        // While Loading, the pay-with shimmer is started and shown. Success or an action state
        // stops and hides it.
        repeatOnResumed {
            viewModel.fiatBalance.collect { balance ->
                when (balance) {
                    UiState.Loading -> binding.payWithShimmer.run {
                        startShimmer()
                        show()
                    }

                    is UiState.Success<BalanceCurrency> -> {
                        binding.payWithShimmer.stopShimmer()
                        binding.payWithShimmer.gone()
                        binding.payWithBalanceCurrency.text = balance.data.code
                        binding.payWithBalanceAmount.text = CurrencyFormatter.formatTwoDecimals(balance.data.amount)
                    }
                    is UiState.ActionState -> {
                        // Action states are sent to analytics before their message appears in a
                        // long Snackbar. Any other state leaves the views unchanged.
                        tracker.trackEvent(balance, Screen.BuyDataBundle, null)
                        binding.payWithShimmer.stopShimmer()
                        binding.payWithShimmer.gone()
                        Snackbar.make(binding.root, balance.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun observeKycState() {
        // Collection is bound to the view lifecycle, and each call starts a new collector on
        // checkKycStatus.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.checkKycStatus().collect { handleKycState(it) }
        }
    }

    /**
     * Loading shows the progress component, and an error hides it and shows a short Snackbar. Only
     * Success goes on to the requirement check. Because this function suspends, the purchase flow
     * is collected inline inside the KYC collector.
     */
    private suspend fun handleKycState(kycState: UiState<List<KYCRequirement>>) {
        when (kycState) {
            UiState.Loading -> binding.progressComponent.show()
            is UiState.Error -> {
                binding.progressComponent.hide()
                Snackbar.make(binding.root, kycState.message, Snackbar.LENGTH_SHORT).show()
            }
            is UiState.Success<List<KYCRequirement>> -> {
                binding.progressComponent.hide()
                // The KYC requirements are mapped to the processes that are not yet complete.
                val incompleteKycProcesses = KYCProcessMappingKt.filterIncompleteProcesses(kycState.data)
                if (incompleteKycProcesses.isEmpty()) {
                    // Nothing left to verify, so the purchase goes ahead
                    viewModel.onBuyButtonClicked(dataBundle).collect { handlePurchaseState(it) }
                } else {
                    // The bottom sheet handles only the first incomplete process.
                    val implementedKYCProcess = incompleteKycProcesses.first() as KYCProcess.ImplementedKYCProcess
                    val buyDataBundlesAction = getString(R.string.kyc_error_buy_data_bundles_action)
                    val dialog = ErrorBottomSheetFragment()
                    // Retrying from the sheet launches KycMobileActivity for that process instead
                    // of repeating the purchase.
                    dialog.onRetry = { KycMobileActivity.Launcher.start(requireContext(), implementedKYCProcess) }

                    // Only the Pakistan SMS switch process gets custom texts, chosen by its
                    // current step. INITIATION uses the step-one strings and CONFIRMATION uses the
                    // step-two strings, and both embed the buy-data-bundles action text. Other
                    // processes and steps leave the sheet's texts untouched.
                    if (implementedKYCProcess is KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess) {
                        when (implementedKYCProcess.currentStep) {
                            KYCProcessStep.INITIATION -> with(dialog) {
                                errorTitle = getString(R.string.kyc_step_one_title)
                                errorDescription = getString(R.string.kyc_step_one_description, buyDataBundlesAction)
                                errorButtonText = getString(R.string.kyc_step_one_action)
                            }

                            KYCProcessStep.CONFIRMATION -> with(dialog) {
                                errorTitle = getString(R.string.kyc_step_two_title)
                                errorDescription = getString(R.string.kyc_step_two_description, buyDataBundlesAction)
                                errorButtonText = getString(R.string.kyc_step_two_action)
                            }

                            else -> Unit
                        }
                    }
                    // The sheet goes on the parent fragment manager, tagged by tagOf.
                    dialog.show(parentFragmentManager, tagOf(dialog))
                }
            }
            else -> Unit
        }
    }

    /**
     * A failed purchase shows its message; a done one replaces the host activity's whole
     * container with the success screen, which gets the same bundle under DATA_BUNDLE_EXTRA.
     */
    private fun handlePurchaseState(state: UiState<Unit>) {
        when (state) {
            UiState.Loading -> binding.progressComponent.show()
            is UiState.ActionState -> {
                binding.progressComponent.hide()
                tracker.trackEvent(state, Screen.BuyDataBundle, null)
                Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
            }
            is UiState.Success -> {
                binding.progressComponent.hide()
                // This uses the activity's fragment manager rather than parentFragmentManager,
                // allows reordering within the transaction and creates the success fragment from
                // its class.
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace(R.id.container, BuyBundleSuccessFragment::class.java, bundleOf("DATA_BUNDLE_EXTRA" to dataBundle))
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Marks a zero price. It is compared as 0.0 with DataBundle.price, both for the background
         * choice and for the button label.
         */
        const val UNSET = 0

        /** The buy button's click (see ClickDispatcher). */
        @JvmStatic
        fun observeKycState(fragment: BuyDataBundleFragment) = fragment.observeKycState()
    }
}
