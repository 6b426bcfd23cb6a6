/*
 * Drives the redirect step for a Switch payment provider, taking the provider from the
 * activity-scoped view model. The name and logo come from that provider, and any provider that is
 * not a SwitchProvider raises an error, so the selection must be a SwitchProvider before this
 * screen shows. Pressing Continue collects provider form data. Loading and error states update the
 * button and a snackbar. A successful SwitchFormData result replaces the activity's container with
 * SwitchFormFragment, which receives the HTML through its arguments. The transaction is added to
 * the back stack, so Back returns to this screen. A Placeholder result only asks the user to
 * update the app.
 */
package io.mivezo.app.credit.buy.switch_.fragment

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.credit.buy.fragment.BuyCreditRedirectFragment
import io.mivezo.domain.credit.buy.model.PaymentProvider
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.SwitchFormContainer
import app.core.UiState
import app.core.gone
import app.core.raiseError

class BuyCreditRedirectToSwitchFragment : BuyCreditRedirectFragment() {

    private val viewModel by activityViewModel<BuyCreditViewModel>()

    companion object {
        const val requestCode: Int = 0
    }

    override val screenName: String = "BuyCreditRedirectToSwitchScreen"

    /**
     * The getter is evaluated on every access, so it reflects the current selection and fails if
     * that selection is not a SwitchProvider.
     */
    override val creditAmount: String get() = viewModel.selectedPaymentProvider.run {
        when (this) {
            is PaymentProvider.SwitchProvider -> name
            else -> raiseError(message = "Unexpected payment provider type on Switch fragment")
        }
    }

    override fun loadLogo(view: ImageView) {
        viewModel.selectedPaymentProvider.apply {
            when (this) {
                is PaymentProvider.SwitchProvider -> {
                    val logoUrl = this.logo
                    // A null or blank logo URL hides the image view rather than leaving an empty
                    // slot.
                    if (logoUrl.isNullOrBlank())
                        view.gone()
                    else
                        Glide.with(requireContext())
                            .load(logoUrl)
                            .fitCenter()
                            .into(view)
                }
                else -> raiseError(message = "Unexpected payment provider type on Switch fragment")
            }
        }
    }

    override fun onContinueClicked() {
        // Tied to the view lifecycle, collection pauses below STARTED and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.obtainProviderFormData().collect { viewState ->
                when (viewState) {
                    is UiState.ActionState -> {
                        binding.run {
                            redirectButton.dismiss()
                            Snackbar.make(root, viewState.message, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                    UiState.Loading -> {
                        binding.redirectButton.showLoading()
                    }
                    is UiState.Success<*> -> {
                        binding.redirectButton.dismiss()

                        // The success payload is cast to SwitchFormContainer, so any other type
                        // throws ClassCastException.
                        when (val formData = viewState.data as SwitchFormContainer) {
                            is SwitchFormContainer.SwitchFormData -> {
                                val args = formData.html.let {
                                    // The HTML travels in the arguments bundle under the literal
                                    // key HTML_CONTENT_KEY.
                                    bundleOf("HTML_CONTENT_KEY" to it)
                                }
                                // Uses the activity's fragment manager, so the whole
                                // R.id.container is replaced, including this fragment.
                                requireActivity().supportFragmentManager.commit {
                                    // Allows the FragmentManager to optimise operations within
                                    // this transaction.
                                    setReorderingAllowed(true)
                                    replace(R.id.container, SwitchFormFragment::class.java, args)
                                    // Recorded under the form fragment's simple class name, so
                                    // popping it returns to this redirect screen.
                                    addToBackStack(SwitchFormFragment::class.simpleName)
                                }
                            }
                            // Form data this version of the app cannot display
                            SwitchFormContainer.Placeholder.INSTANCE -> binding.run {
                                // The provider name from creditAmount goes into the message.
                                Snackbar.make(root, "Unsupported ${creditAmount} form data. Please update the application.", Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
