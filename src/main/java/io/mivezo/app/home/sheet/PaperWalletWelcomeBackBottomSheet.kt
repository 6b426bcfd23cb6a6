/*
 * Shows a confirmation sheet with a check-mark animation chosen by the current night mode, fills a
 * text field with the passphrase from ShareProfileViewModel, and closes when OK is tapped.
 * bindContent must set the binding before onViewCreated runs, or the view setup is skipped. Each
 * passphrase emission goes to PassphraseCollector, which writes it into the field.
 */
package io.mivezo.app.home.sheet

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.core.ClickListener
import app.core.ClickAction
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetPaperWalletWelcomeBackBinding
import io.mivezo.presentation.profile.share.viewmodel.ShareProfileViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaperWalletWelcomeBackBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<ShareProfileViewModel>()
    /**
     * Stays null until bindContent inflates the layout.
     */
    private var binding: BottomSheetPaperWalletWelcomeBackBinding? = null

    override fun bindContent(inflater: LayoutInflater, container: FrameLayout) {
        val rootView = inflater.inflate(R.layout.bottom_sheet_paper_wallet_welcome_back, container, false)
        binding = BottomSheetPaperWalletWelcomeBackBinding.bind(rootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If bindContent has not run yet, nothing below is set up.
        val safeBinding = binding ?: return
        // Masks uiMode down to its night bits, so only a night-mode setting of yes picks the white
        // animation.
        if ((requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            safeBinding.icon.setAnimation(R.raw.check_mark_white)
        } else {
            safeBinding.icon.setAnimation(R.raw.check_mark_purple)
        }

        // Collection runs in the fragment's lifecycleScope, so each emission updates the field
        // while that scope is active.
        lifecycleScope.launch {
            viewModel.passphrase.collect(
                PassphraseCollector(binding = safeBinding)
            )
        }

        safeBinding.okButton.setOnClickListener(ClickAction {
            dismiss()
        })
    }
}
