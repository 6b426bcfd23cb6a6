/*
 * Shows one eSIM package and lets the user either buy it or top up an eSIM they already own. The
 * package comes from the fragment arguments, and whether its eSimId is empty decides which mode
 * the screen uses. Both modes fill the same binding, but each shows or hides different groups. Two
 * flags guide the pay button: onViewCreated sets topUpMode and ends by setting deviceCompatible
 * from the eUICC check. A purchase runs through the view model's buyESim flow, and a separate
 * fiatBalance flow fills the balance fields and their shimmer placeholders.
 */
package io.mivezo.app.mobile.esim.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.euicc.EuiccManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core.CallbackDialog
import app.core.ClickHandler
import app.core.AnalyticsService
import app.core.ClickAction
import app.core.CurrencyFormatter
import app.core.DispatchingClickListener
import app.core.ESimErrorSheet
import app.core.ErrorSheet
import app.core.TechSpecAdapter
import app.core.UiState
import app.core.hide
import app.core.invisible
import app.core.show
import app.core.tagOf
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.popToStart
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener
import common.DebouncedClickListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import io.mivezo.app.databinding.FragmentEsimPackageDetailBinding
import io.mivezo.app.widget.ESimImageView
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.presentation.mobile.model.ESimPackageModel
import io.mivezo.presentation.mobile.model.ESimProcessSuccessModel
import io.mivezo.presentation.mobile.viewmodel.ESimDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class ESimPackageDetailFragment : BaseFeatureFragment<FragmentEsimPackageDetailBinding>() {

    override val screenName = "ESimPackageDetail"
    override val feature = Feature.E_SIM
    override val bindingInflater = FragmentEsimPackageDetailBinding::inflate
    private val viewModel by viewModel<ESimDetailViewModel>()
    private val tracker: AnalyticsService by inject()

    /**
     * Stays false until updateDeviceCompatibility runs at the end of onViewCreated. It also stays
     * false below API 28 and on devices where the eUICC manager is not enabled.
     */
    private var deviceCompatible = false
    /**
     * Set only in the branch where the package already has an eSimId. While true, the pay button
     * skips the compatibility dialog.
     */
    private var topUpMode = false

    /**
     * Read the package again each time it is needed rather than caching it. It throws
     * NullPointerException when there are no arguments or the key holds no matching parcelable.
     */
    private fun getSelectedPackage(): ESimPackageModel.AvailableESimPackageModel {
        val selectedPackage = arguments?.let {
            // Below API 33 only the untyped, deprecated getParcelable exists. From API 33 on, the
            // overload that takes a Class is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                it.getParcelable<ESimPackageModel.AvailableESimPackageModel>("ESIM_PACKAGE_KEY")
            } else {
                it.getParcelable("ESIM_PACKAGE_KEY", ESimPackageModel.AvailableESimPackageModel::class.java)
            }
        }
        return selectedPackage ?: throw NullPointerException()
    }

    /**
     * A purchase goes ahead right away when the device supports eSIM or when topping up an
     * existing one. Otherwise it runs only from the callback of the CallbackDialog.
     */
    fun onPayButtonClicked(eSimPackage: ESimPackageModel.AvailableESimPackageModel) {
        if (deviceCompatible || topUpMode) {
            processPurchase(eSimPackage)
        } else {
            CallbackDialog().apply {
                callback = {
                    processPurchase(eSimPackage)
                }
            }.show(parentFragmentManager, tagOf(CallbackDialog))
        }
    }

    private fun processPurchase(eSimPackage: ESimPackageModel.AvailableESimPackageModel) {
        // The collection is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. Because of that, binding is not touched after teardown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.buyESim(eSimPackage).collect { state ->
                when (state) {
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()

                        val message = state.message
                        // A state without an action label becomes a short Snackbar. A state with a
                        // label opens ESimErrorSheet, which gets the message through its
                        // arguments.
                        if (state.actionLabel == null) {
                            Snackbar.make(
                                binding.root,
                                message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        } else {
                            ESimErrorSheet().apply {
                                arguments = bundleOf(
                                    "ERROR_MESSAGE" to message
                                )
                            }.show(childFragmentManager, ESimErrorSheet::class.java.name)
                        }
                    }
                    UiState.Loading -> {
                        binding.progressComponent.show()
                    }
                    is UiState.Success<*> -> {
                        binding.progressComponent.hide()
                        (state.data as ESimProcessSuccessModel).also {
                            popToStart(
                                ESimSuccessFragment::class.java,
                                bundleOf(
                                    "SUCCESS_MODEL" to it
                                )
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * This stores the flag read by onPayButtonClicked and reveals exactly one of the two
     * containers, with the device model inserted into the title. It never hides the other
     * container, so it assumes both start hidden.
     */
    private fun updateDeviceCompatibility(compatible: Boolean) = binding.run {
        this@ESimPackageDetailFragment.deviceCompatible = compatible
        if (compatible) {
            deviceCompatibleContainer.show()
            deviceCompatibleTitle.text = getString(R.string.device_compatible_title, android.os.Build.MODEL)
        } else {
            deviceIncompatibleContainer.show()
            deviceIncompatibleTitle.text = getString(R.string.device_incompatible_title, android.os.Build.MODEL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selectedPackage = getSelectedPackage()
        // An empty or null eSimId means the package has not been bought yet, so the screen is in
        // purchase mode. Any other value is an existing eSIM's identifier, which puts the screen
        // in top-up mode.
        if (selectedPackage.eSimId.isNullOrEmpty()) {
            val availablePackage = getSelectedPackage()
            binding.run {
                setupToolbar(actionbar.toolbar, true, getString(R.string.buy_esim_label))
                titleLabel.setText(R.string.selected_esim_label)
                ESimImageView.update(
                    esimImageView,
                    availablePackage.getAmountValue().toString(),
                    availablePackage.unit,
                    if (availablePackage.hasMultipleCountries()) null else availablePackage.countries.single(),
                    ESimImageView.Size.Large,
                    availablePackage.getBackground()
                )
                // Purchase mode shows price, data and validity, and keeps the identifier group
                // hidden.
                esimPurchaseDataGroup.show()
                esimDataGroup.hide()

                nameTextView.text = availablePackage.name
                priceTextView.text = availablePackage.fiatPrice
                dataTextView.text = availablePackage.dataToDisplay
                coverageTextView.text = availablePackage.getRegionName()
                validityTextView.text = availablePackage.validity
                // With several countries, a world icon and the country count are shown, for
                // example "3" for three countries. With a single country, its flag is shown
                // instead.
                if (availablePackage.hasMultipleCountries()) {
                    countryImageView.setImageResource(R.drawable.ic_world)
                    countriesTextView.show()
                    countriesTextView.text =
                        countriesTextView.context.getString(
                            R.string.countries_template,
                            availablePackage.countries.size.toString()
                        )
                } else {
                    val requestManager = Glide.with(root)
                    val context = requireContext()
                    // Locale.ENGLISH keeps lowercasing independent of the device locale, so a code
                    // like "IT" always becomes "it". The result is used as a drawable resource
                    // name and looked up by name at runtime.
                    val flagName = availablePackage.countries.single().lowercase(Locale.ENGLISH)
                    // "do" is a reserved word, so its flag resource is named do_
                    requestManager.load(
                        context.resources.getIdentifier(
                            if (flagName == "do") "do_" else flagName,
                            "drawable",
                            context.packageName
                        )
                    )
                        .circleCrop()
                        .into(countryImageView)
                    countriesTextView.hide()
                }
                // The same listener is attached in both modes, with the package passed to the
                // dispatcher.
                coverageContainer.setOnClickListener(
                    ClickAction(DispatchingClickListener(availablePackage, 11, this@ESimPackageDetailFragment))
                )
                // Tech specs
                availablePackage.techSpecModel?.let { techSpecs ->
                    techSpecsRecyclerView.run {
                        // The list sits inside the page's own scrolling, so nested scrolling is
                        // turned off.
                        isNestedScrollingEnabled = false
                        setHasFixedSize(true)

                        // Each row pairs a localized label with the matching spec value, in a
                        // fixed display order.
                        val techSpecData = with(techSpecs) {
                            listOf(
                                getString(R.string.speed_label) to speed,
                                getString(R.string.tethering_label) to tethering,
                                getString(R.string.plan_type_label) to planType,
                                getString(R.string.sms_label) to sms,
                                getString(R.string.analogue_calls_label) to analogueCalls,
                                getString(R.string.activation_label) to activation,
                                getString(R.string.delivery_time_label) to deliveryTime,
                                getString(R.string.id_required_label) to idRequired,
                            )
                        }

                        adapter = TechSpecAdapter(techSpecData)
                        show()
                    }
                }
                fiatAmount.text = availablePackage.fiatPrice
                totalAmount.text = availablePackage.wucsPrice
                // The debounced listener blocks rapid repeat taps from starting several purchases.
                buyButton.setOnClickListener(
                    DebouncedClickListener { onPayButtonClicked(availablePackage) }
                )
            }
        } else { // Top up mode
            // This is set before any click can happen, so onPayButtonClicked sees it from the
            // first tap.
            topUpMode = true
            val availablePackage = getSelectedPackage()
            binding.run {
                setupToolbar(actionbar.toolbar, true, getString(R.string.top_up_esim_label))
                titleLabel.setText(R.string.your_esim_label)
                ESimImageView.update(
                    esimImageView,
                    availablePackage.getAmountValue().toString(),
                    availablePackage.unit,
                    if (availablePackage.hasMultipleCountries()) null else availablePackage.countries.single(),
                    ESimImageView.Size.Large,
                    availablePackage.getBackground()
                )
                // Top-up mode swaps the purchase details for the eSIM's identifier and hides the
                // purchase group.
                esimPurchaseDataGroup.invisible()
                esimDataGroup.show()
                esimPurchaseGroup.hide()

                nameTextView.text = availablePackage.name
                iccidTextView.text = availablePackage.eSimId
                coverageTextView.text = availablePackage.getRegionName()
                if (availablePackage.hasMultipleCountries()) {
                    countryImageView.setImageResource(R.drawable.ic_world)
                    countriesTextView.show()
                    countriesTextView.text =
                        countriesTextView.context.getString(
                            R.string.countries_template,
                            availablePackage.countries.size.toString()
                        )
                } else {
                    val requestManager = Glide.with(root)
                    val context = requireContext()
                    val flagName = availablePackage.countries.single().lowercase(Locale.ENGLISH)
                    // "do" is a reserved word, so its flag resource is named do_
                    requestManager.load(
                        context.resources.getIdentifier(
                            if (flagName == "do") "do_" else flagName,
                            "drawable",
                            context.packageName
                        )
                    )
                        .circleCrop()
                        .into(countryImageView)
                    countriesTextView.hide()
                }
                coverageContainer.setOnClickListener(
                    ClickAction(DispatchingClickListener(availablePackage, 11, this@ESimPackageDetailFragment))
                )
                // The amounts and the pay handler are set up the same way as in purchase mode. The
                // shared onPayButtonClicked then bypasses the compatibility check because
                // topUpMode is true.
                fiatAmount.text = availablePackage.fiatPrice
                totalAmount.text = availablePackage.wucsPrice
                buyButton.setOnClickListener(
                    DebouncedClickListener { onPayButtonClicked(availablePackage) }
                )
            }
        }

        // Loading shows both shimmers. Success and errors stop and hide them, so the placeholders
        // never remain after a result.
        repeatOnResumed {
            viewModel.fiatBalance.collect { state ->
                when (state) {
                    is UiState.ActionState -> {
                        // An error is sent to analytics before it is shown to the user.
                        tracker.trackError(state, Screen.EsimDetail, null)

                        binding.run {
                            payWithShimmer.stopShimmer()
                            payWithShimmer.hide()
                            creditBalanceShimmer.stopShimmer()
                            creditBalanceShimmer.hide()
                            Snackbar.make(
                                root,
                                state.message,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    is UiState.Success<*> -> {
                        binding.run {
                            payWithShimmer.stopShimmer()
                            payWithShimmer.hide()
                            creditBalanceShimmer.stopShimmer()
                            creditBalanceShimmer.hide()
                            (state.data as BalanceCurrency).let { balance ->
                                balanceCurrency.text = balance.code
                                balanceAmount.text = CurrencyFormatter.formatTwoDecimals(balance.amount)
                                payWithBalanceCurrency.text = balance.code
                                payWithBalanceAmount.text = CurrencyFormatter.formatTwoDecimals(balance.amount)
                            }
                        }
                    }
                    UiState.Loading -> binding.run {
                        payWithShimmer.show()
                        creditBalanceShimmer.show()
                    }
                    else -> Unit
                }
            }
        }

        // EuiccManager is available only from API 28, so older devices are treated as
        // incompatible. Its isEnabled result decides compatibility on newer devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val euiccManager =
                requireContext().getSystemService(Context.EUICC_SERVICE) as EuiccManager
            updateDeviceCompatibility(euiccManager.isEnabled)
        } else {
            updateDeviceCompatibility(false)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
