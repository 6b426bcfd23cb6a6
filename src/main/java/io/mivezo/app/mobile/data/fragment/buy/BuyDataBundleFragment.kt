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
import io.mivezo.app.core.ClickListener
import app.core.CurrencyFormatter
import app.core.ErrorBottomSheetFragment
import io.mivezo.app.core.KEY_KYC_STEP_ONE_ACTION
import io.mivezo.app.core.KEY_KYC_STEP_ONE_DESCRIPTION
import io.mivezo.app.core.KEY_KYC_STEP_ONE_TITLE
import io.mivezo.app.core.KEY_KYC_STEP_TWO_ACTION
import io.mivezo.app.core.KEY_KYC_STEP_TWO_DESCRIPTION
import io.mivezo.app.core.KEY_KYC_STEP_TWO_TITLE
import io.mivezo.app.core.KEY_MISSING_BUNDLE_ERROR
import io.mivezo.app.core.KEY_SCREEN_TITLE
import io.mivezo.app.core.StringResolver
import app.core.UiState
import app.core.gone
import io.mivezo.app.core.extensions.loading
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.core.fragmentTag
import io.mivezo.app.databinding.FragmentBuyDataBundleBinding
import io.mivezo.app.kyc.mobile.KycMobileActivity
import io.mivezo.app.widget.DataBundleImageView
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.kyc.model.KYCProcess
import io.mivezo.domain.kyc.model.PakistanSmsSwitchStep
import io.mivezo.domain.kyc.model.filterIncompleteProcesses
import io.mivezo.domain.mobile.model.DataBundle
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BuyDataBundleFragment : BaseFragment<FragmentBuyDataBundleBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyDataBundleBinding = FragmentBuyDataBundleBinding::inflate

    override val screenName: String = "BuyDataBundleScreen"

    private val textProvider: StringResolver by inject()
    private val viewModel by activityViewModel<DataBundlesViewModel>()
    /**
     * Re-read from the arguments on every access, so a missing or unreadable "DATA_BUNDLE" throws
     * IllegalStateException at first use, not when the fragment is created.
     */
    private val dataBundle: DataBundle
        get() = arguments?.let {
            // API 33 added the class-typed getParcelable overload, and older releases only have
            // the untyped one.
            if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<DataBundle>("DATA_BUNDLE")
            } else {
                it.getParcelable("DATA_BUNDLE", DataBundle::class.java)
            }
        } ?: error(textProvider.d(KEY_MISSING_BUNDLE_ERROR))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = textProvider.d(KEY_SCREEN_TITLE)
        binding.actionbar.toolbar.setupToolbar(true, title)
        binding.payWithCard.setOnClickListener(ClickListener { onPayWithCardClicked() })
        binding.bundleName.text = dataBundle.name
        binding.bundlesData.text = dataBundle.description
        binding.bundlePrice.text = dataBundle.formatPrice()
        // A bundle lasting more than one day gets the Third background and a days-remaining label,
        // e.g. 7 days gives "7" in that string. One day or less gets the one-day label and picks
        // its background by price.
        val (backgroundType, expirationText) = if (dataBundle.durationDays > 1) {
            DataBundleImageView.BackgroundType.Third to getString(R.string.days_remaining, dataBundle.durationDays.toString())
        } else {
            when {
                // A price of exactly 0.0 counts as UNSET and gets the First background. Any other
                // price gets Second.
                dataBundle.price == UNSET.toDouble() -> DataBundleImageView.BackgroundType.First
                else -> DataBundleImageView.BackgroundType.Second
            } to getString(R.string.one_day)
        }
        binding.bundlesExpirationDate.text = expirationText
        binding.totalCost.text = dataBundle.formatPrice()
        binding.dataBundleImageView.setData(dataBundle.volume, dataBundle.name, backgroundType, DataBundleImageView.Size.Large)

        // The same zero-price rule relabels the buy button as "add".
        if (dataBundle.price == UNSET.toDouble()) {
            binding.buyDataPlanButton.text = getString(R.string.add)
        }

        binding.buyDataPlanButton.setOnClickListener(ClickListener { observeKycState() })

        bindBalance()
    }

    private fun bindBalance() {
        repeatOnResumed {
            viewModel.fiatBalance.collect { balance ->
                when (balance) {
                    UiState.Loading -> binding.payWithShimmer.loading()

                    is UiState.Success -> {
                        binding.payWithShimmer.stopShimmer()
                        binding.payWithShimmer.gone()
                        binding.payWithBalanceCurrency.text = balance.data.code
                        binding.payWithBalanceAmount.text = CurrencyFormatter.format(balance.data.amount)
                    }
                    is UiState.Error -> {
                        tracker.track(balance, Screen.BuyDataBundle, null)
                        binding.payWithShimmer.stopShimmer()
                        binding.payWithShimmer.gone()
                        Snackbar.make(binding.root, balance.message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun onPayWithCardClicked() {
        viewModel.onPayWithCardClicked(dataBundle)
    }

    private fun observeKycState() {
        // Every click on the buy button starts a new collection of the KYC status, tied to the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.checkKycStatus().collect { handleKycState(it) }
        }
    }

    private suspend fun handleKycState(kycState: UiState<List<KYCProcess>>) {
        when (kycState) {
            UiState.Loading -> binding.progressComponent.hide()
            is UiState.Error -> {
                binding.progressComponent.show()
                Snackbar.make(binding.root, kycState.message, Snackbar.LENGTH_SHORT).show()
            }
            is UiState.Success -> {
                binding.progressComponent.show()
                // Purchase results go back through this same handler, so a Success from the
                // purchase flow runs this filter again on its list.
                val incompleteKycProcesses = kycState.data.filterIncompleteProcesses()
                if (incompleteKycProcesses.isEmpty()) {
                    // Nothing left to verify, so the purchase goes ahead
                    viewModel.onBuyButtonClicked(dataBundle).collect { handleKycState(it) }
                } else {
                    // Only the first incomplete process is shown and launched, even when several
                    // remain.
                    val implementedKYCProcess = incompleteKycProcesses.first() as KYCProcess.ImplementedKYCProcess
                    val buyDataBundlesAction = getString(R.string.kyc_error_buy_data_bundles_action)
                    val dialog = ErrorBottomSheetFragment()
                    // Retrying opens KYC for that process and does not resume the purchase here.
                    dialog.onRetry = { KycMobileActivity.Launcher.start(requireContext(), implementedKYCProcess) }

                    // Only the Pakistan SMS switch process gets step-specific title, description
                    // and button text. Other processes show the dialog without these values being
                    // set.
                    if (implementedKYCProcess is KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess) {
                        when (implementedKYCProcess.currentStep) {
                            PakistanSmsSwitchStep.INSTRUCTIONS -> with(dialog) {
                                errorTitle = textProvider.d(KEY_KYC_STEP_ONE_TITLE)
                                errorDescription = textProvider.e(KEY_KYC_STEP_ONE_DESCRIPTION, buyDataBundlesAction)
                                errorButtonText = textProvider.d(KEY_KYC_STEP_ONE_ACTION)
                            }

                            PakistanSmsSwitchStep.ACCOUNT_MAPPING -> with(dialog) {
                                errorTitle = textProvider.d(KEY_KYC_STEP_TWO_TITLE)
                                errorDescription = textProvider.e(KEY_KYC_STEP_TWO_DESCRIPTION, buyDataBundlesAction)
                                errorButtonText = textProvider.d(KEY_KYC_STEP_TWO_ACTION)
                            }
                        }
                    }
                    dialog.show(parentFragmentManager, fragmentTag)
                }
            }
        }
    }

    companion object {
        /**
         * Compared against the Double price, so it matches 0.0 only.
         */
        const val UNSET = 0
    }
}
