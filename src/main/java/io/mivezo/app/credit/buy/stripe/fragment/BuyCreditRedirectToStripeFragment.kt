/*
 * Drives the Stripe step of buying credit by showing the Stripe logo and, when Continue is
 * pressed, turning each state from the shared view model's flow into button and snackbar updates.
 * A successful state carries a link. The link is opened with a view intent, and the hosting
 * activity then finishes with RESULT_OK. If no installed app can open the link, an indefinite
 * snackbar offers a copy action instead.
 */
package io.mivezo.app.credit.buy.stripe.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.credit.buy.fragment.BuyCreditRedirectFragment
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel
import app.core.Logger
import app.core.UiState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BuyCreditRedirectToStripeFragment : BuyCreditRedirectFragment() {

    /**
     * Koin scopes this to the host activity, so it is the same instance that other fragments of
     * that activity use.
     */
    private val viewModel by activityViewModel<BuyCreditViewModel>()

    companion object {
        const val requestCode: Int = 0
    }

    override val screenName: String = "BuyCreditContinueToStripeScreen"

    /**
     * Also fills the placeholder in the launch-failure message.
     */
    private val providerName = "Stripe"

    override val creditAmount: String get() = providerName

    override fun loadLogo(view: ImageView) {
        view.setImageResource(R.drawable.ic_stripe)
    }

    override fun onContinueClicked() {
        // Collection runs only while the view is at least started and is cancelled when the view
        // is destroyed; each click starts another collection.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.onContinueToStripeButtonPressed().collect { viewState ->
                when (viewState) {
                    is UiState.ActionState -> {
                        // Both ActionState and Error stop the loading indicator before showing
                        // their message.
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
                        // The payload is cast to String, so a success carrying any other type
                        // throws ClassCastException here.
                        handleStripeLinkDisplay(viewState.data as String)
                    }
                    is UiState.Error -> binding.run {
                        redirectButton.dismiss()
                        Snackbar.make(root, viewState.message, Snackbar.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun handleStripeLinkDisplay(stripeLink: String) {
        try {
            // If the fragment is detached, activity is null and the link is silently dropped.
            activity?.let {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(stripeLink)
                it.startActivity(i)
                // The result is set only after startActivity returns without throwing, so the
                // caller never sees RESULT_OK for a link that failed to launch.
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        } catch (e: ActivityNotFoundException) {
            // No app can open the link; offer to copy it instead
            Logger.warn("Unable to launch stripe link: ", e)
            binding.run {
                val warn = getString(
                    R.string.buy_credit_continue_to_revolut_error,
                    providerName
                )
                // LENGTH_INDEFINITE keeps the message up until the user acts or dismisses it, and
                // the link is handed to the listener for copying.
                Snackbar.make(root, warn, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.copy_text, MultiActionClickListener(this@BuyCreditRedirectToStripeFragment, 1, stripeLink))
                    .show()
            }
        }
    }
}
