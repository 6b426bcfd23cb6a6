/*
 * Shows the buy screen's toolbar and a continue button, and collects a UI state flow from the
 * activity-scoped view model to drive a progress indicator and messages. Idle hides progress. An
 * action state is sent to analytics and shown in a snackbar. Success carries a link string that is
 * opened in an outside app, with a toast if no app can open it, and then the hosting activity
 * finishes.
 */
package io.mivezo.app.crypto.buy.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentBuyCryptoContinueToAlchemyPayBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.BuyCryptoViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.Logger
import app.core.AnalyticsService
import app.core.DispatchingClickListener
import app.core.UiState

class BuyCryptoContinueToAlchemyPayFragment :
    BaseFeatureFragment<FragmentBuyCryptoContinueToAlchemyPayBinding>() {
    override val screenName: String = "BuyCryptoContinueToAlchemyScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyCryptoContinueToAlchemyPayBinding =
        FragmentBuyCryptoContinueToAlchemyPayBinding::inflate

    override val feature: Feature = Feature.BUY_CRYPTO

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val viewModel: BuyCryptoViewModel by activityViewModel()

    private val analytics: AnalyticsService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val toolbar = actionbar.toolbar
            setupToolbar(
                toolbar = toolbar,
                showBackButton = true,
                title = getString(R.string.buy),
            )
            // The click goes through DispatchingClickListener with this fragment, the number 2 and
            // the binding; the handler it runs is chosen inside that listener.
            continueToAlchemyPayButton.setOnClickListener(DispatchingClickListener(this@BuyCryptoContinueToAlchemyPayFragment, 2, this))
        }
    }

    /**
     * Declared on the binding so the branches can reach progressComponent directly; the collection
     * pauses whenever the view lifecycle drops below STARTED.
     */
    fun FragmentBuyCryptoContinueToAlchemyPayBinding.observeAlchemyPayState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.onContinueToAlchemyPayButtonPressed()
                .collect {
                    when (it) {
                        UiState.Idle -> progressComponent.hide()
                        is UiState.ActionState -> {
                            analytics.trackEvent(it, Screen.AlchemyPay, null)
                            progressComponent.show()
                            Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()
                        }
                        is UiState.Success<*> -> {
                            progressComponent.show()
                            // The success payload must be a String link; any other type makes this
                            // cast throw ClassCastException.
                            val uriValue: String = it.data as String
                            // ACTION_VIEW lets the system pick an app for the URI, such as a
                            // browser; if none matches, startActivity throws
                            // ActivityNotFoundException, which is caught below, and a null context
                            // skips the launch silently.
                            try {
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    data = Uri.parse(uriValue)
                                }.also { intent ->
                                    context?.startActivity(intent)
                                }
                            } catch (exception: ActivityNotFoundException) {
                                Logger.warn("Unable to launch alchemy pay link: ", exception)
                                Toast.makeText(
                                    context,
                                    R.string.crypto_buy_crypto_continue_to_alchemy_pay_error,
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                            // Runs whether or not the link opened, so the screen closes even after
                            // the failure toast.
                            activity?.finish()
                        }
                        else -> Unit
                    }
                }
        }
    }
}
