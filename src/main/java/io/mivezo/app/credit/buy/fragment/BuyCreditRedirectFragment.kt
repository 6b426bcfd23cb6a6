/*
 * Base screen shown before a card-payment redirect when buying credit. Subclasses supply the
 * amount, the logo and what happens on continue. onViewCreated formats the toolbar title, heading,
 * description and button label from string resources using creditAmount. It then wires the button
 * to onContinueClicked and asks the subclass to load the logo.
 */
package io.mivezo.app.credit.buy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ClickAction
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentBuyCreditRedirectBinding
import io.mivezo.domain.config.model.Feature

abstract class BuyCreditRedirectFragment : BaseFeatureFragment<FragmentBuyCreditRedirectBinding>() {

    /**
     * Declares the Feature value this screen reports through the BaseFeatureFragment contract.
     */
    override val feature: Feature = Feature.CARD_PAYMENT

    /**
     * Provides inflater lambda for view binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyCreditRedirectBinding =
        FragmentBuyCreditRedirectBinding::inflate

    /**
     * Read in onViewCreated for every formatted text, so it must be available before the view is
     * created. Each string resource receives it as its only format argument.
     */
    abstract val creditAmount: String

    /**
     * Loads the logo into the given image view.
     */
    abstract fun loadLogo(imageView: android.widget.ImageView)

    /**
     * Called when the continue button is clicked.
     */
    abstract fun onContinueClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside this block, actionbar, title, description, redirectButton and logoImageView refer
        // to the inflated binding's views.
        with(binding) {
            // Setup toolbar
            setupToolbar(
                toolbar = actionbar.toolbar,
                showBackButton = true,
                title = getString(
                    R.string.buy_credit_redirect_toolbar,
                    creditAmount
                )
            )

            // Set texts
            title.text = getString(
                R.string.buy_credit_redirect_title,
                creditAmount
            )

            description.text = getString(
                R.string.buy_credit_redirect_description,
                creditAmount
            )

            // Setup button
            redirectButton.setOnClickListener(ClickAction {
                // The subclass decides what continuing means; this base class only forwards the
                // click.
                onContinueClicked()
            })

            // The button label embeds the same creditAmount as the title and description, so all
            // four texts show one amount.
            redirectButton.text = getString(
                R.string.buy_credit_continue_to_revolut_button,
                creditAmount
            )

            // Load logo
            loadLogo(logoImageView)
        }
    }
}
