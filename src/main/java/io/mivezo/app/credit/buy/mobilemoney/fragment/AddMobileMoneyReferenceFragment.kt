/*
 * Shows the user what they need to finish a mobile money credit purchase: a fixed business number,
 * the amount to pay, a payment reference fetched by the shared view model, and the current credit
 * balance. The reference flow is collected for the life of the view and drives the reference
 * shimmer, the reference text and whether the done button is enabled. The balance flow separately
 * drives the balance shimmer and text. Tapping the business number or reference card copies it to
 * the clipboard and briefly shows a "copied" badge, and done closes the host activity with
 * RESULT_OK.
 */
package io.mivezo.app.credit.buy.mobilemoney.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.core.CurrencyFormatter
import app.core.UiState as DataResult
import app.core.Logger
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.core.AnalyticsService
import app.core.formatBalance
import app.core.hide
import app.core.show
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.databinding.FragmentAddMobileMoneyReferenceBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.navigation.fragment.findNavController

class AddMobileMoneyReferenceFragment : BaseFeatureFragment<FragmentAddMobileMoneyReferenceBinding>() {

    /**
     * Scoped to the host activity, so the amount, reference and balance state set up on earlier
     * screens of the same activity are read here.
     */
    private val viewModel by activityViewModel<BuyCreditViewModel>()
    private val errorTracker: AnalyticsService by inject()
    override val screenName: String = "AddMobileMoneyReferenceScreen"

    override val bindingInflater: (
        LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentAddMobileMoneyReferenceBinding =
        FragmentAddMobileMoneyReferenceBinding::inflate

    override val feature: Feature = Feature.MOBILE_MONEY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setupToolbar(
                toolbar = actionbar.toolbar,
                showBackButton = true,
                title = getString(R.string.buy_credit_toolbar)
            )

            // The same literal is copied at the business number card click, so both must change
            // together.
            businessNumberText.setText("336688")
            // The amount is read once, when the view is created, and formatted with the view
            // model's currency code to 2 decimals; later changes to moMoAmount do not update this
            // text.
            amountToBuy.setText(
                viewModel
                    .moMoAmount
                    .value
                    .toDouble()
                    .formatBalance(viewModel.currencyCode(), 2)
            )

            businessNumberCardView.setOnClickListener {
                copyToClipboard(
                    clipboardTitle = getString(R.string.buy_credit_business_title),
                    clipboardText = "336688"
                )
                // Runs on the main dispatcher so show/hide touch views on the UI thread; each tap
                // starts its own 1.5 s timer, so after two quick taps the first timer hides the
                // badge 1.5 s after the first tap.
                CoroutineScope(Dispatchers.Main).launch { showBusinessTextCopied(binding) }
            }

            // Loading disables this button and Success re-enables it; ActionState leaves it as it
            // was.
            doneButton.setOnClickListener {
                requireActivity().run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Collected in the view lifecycle scope, so collection starts when the view is
                // created and is cancelled when the view is destroyed.
                viewModel.obtainMoMoReference.collect {
                    when (it) {
                        is DataResult.ActionState -> {
                            referenceShimmer.stopShimmer()
                            referenceShimmer.hide()

                            // On failure the reference shows the no-value placeholder instead of
                            // staying empty.
                            referenceNumberText.text = getString(R.string.no_value)

                            Logger.warn("Failed to obtain MoMo reference")

                            errorTracker.trackEvent(it, Screen.AddMobileMoney, "obtainReference")

                            // The snackbar is indefinite, so the error stays visible until
                            // dismissed; an action button is added only when actionLabel is
                            // non-null, and its callback is invoked only if non-null.
                            Snackbar.make(
                                binding.root,
                                it.message,
                                Snackbar.LENGTH_INDEFINITE
                            ).apply {
                                it.actionLabel?.let { actionLabel ->
                                    setAction(actionLabel) { _ -> it.callback?.invoke() }
                                }
                            }.show()
                        }

                        DataResult.Loading -> {
                            referenceShimmer.startShimmer()
                            referenceShimmer.show()
                            doneButton.isEnabled = false
                        }

                        is DataResult.Success<String> -> {
                            referenceShimmer.stopShimmer()
                            referenceShimmer.hide()
                            doneButton.isEnabled = true

                            referenceNumberText.text = it.data
                            // Replaced on each Success, so a tap always copies the most recently
                            // received reference.
                            referenceNumberCardView.setOnClickListener { _ ->
                                copyToClipboard(
                                    clipboardTitle = getString(R.string.buy_credit_reference_number_title),
                                    clipboardText = it.data.toString()
                                )
                                CoroutineScope(Dispatchers.Main).launch { showTextCopied(binding) }
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }

        repeatOnResumed {
            // Drives only the balance views; ActionState shows a long snackbar, and it neither
            // touches the done button nor the reference views.
            viewModel.balanceState.collect {
                when (it) {
                    is DataResult.ActionState -> {
                        errorTracker.trackEvent(it, Screen.BuyDataBundle, null)

                        binding.creditBalanceShimmer.stopShimmer()
                        binding.creditBalanceShimmer.hide()
                        Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()
                    }

                    DataResult.Loading -> {
                        binding.creditBalanceShimmer.startShimmer()
                        binding.creditBalanceShimmer.show()
                    }

                    is DataResult.Success -> {
                        binding.creditBalanceShimmer.stopShimmer()
                        binding.creditBalanceShimmer.hide()
                        // The currency code and amount come from the same Success value, so they
                        // always match each other.
                        binding.balanceCurrency.text = it.data.code
                        binding.balanceAmount.text = CurrencyFormatter.formatTwoDecimals(it.data.amount)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Puts a plain-text clip labelled with the given title, replacing whatever the primary clip
     * held.
     */
    private fun copyToClipboard(clipboardTitle: String, clipboardText: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(clipboardTitle, clipboardText))
    }

    /**
     * Shows the business badge for 1,500 ms then hides it, using the binding passed in when the
     * coroutine was launched.
     */
    private suspend fun showBusinessTextCopied(binding: FragmentAddMobileMoneyReferenceBinding) {
        binding.businessTextCopiedCardView.show()
        delay(1_500)
        binding.businessTextCopiedCardView.hide()
    }

    /**
     * Same 1,500 ms show-then-hide as the business badge, but for the reference number's badge.
     */
    private suspend fun showTextCopied(binding: FragmentAddMobileMoneyReferenceBinding) {
        binding.textCopiedCardView.show()
        delay(1_500)
        binding.textCopiedCardView.hide()
    }

    companion object {
        const val initialIndex = 0
    }
}
