package io.mivezo.app.terms.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.appbar.MaterialToolbar

import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.WebViewDarkMode
import app.core.toSupportedLanguage
import io.mivezo.core.text.SupportedLanguage
import io.mivezo.app.databinding.FragmentTermsAndConditionsBinding

class TermsFragment : BaseFragment<FragmentTermsAndConditionsBinding>() {

    override val bindingInflater = FragmentTermsAndConditionsBinding::inflate
    override val screenName = "TermsScreen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the toolbar with back navigation using BaseFragment's method
        setupToolbar(
            toolbar = binding.actionbar.toolbar as MaterialToolbar,
            showBackButton = true,
            title = getString(R.string.terms_title)
        )

        // Set up terms text based on language
        when (AppCompatDelegate.getApplicationLocales().toLanguageTags().toSupportedLanguage()) {
            // Locale tags come from the per-app locale set through AppCompatDelegate, so the page
            // follows the in-app language choice. Each branch loads a page bundled under the app's
            // assets.
            SupportedLanguage.Swahili -> {
                binding.termsText.loadUrl("file:///android_asset/WM_terms_sw.html")
            }
            SupportedLanguage.English -> {
                binding.termsText.loadUrl("file:///android_asset/WM_terms_english.html")
            }
        }

        WebViewDarkMode.applyDarkMode(binding.termsText)

        // Agreeing only navigates back. This handler records no acceptance, so leaving by the back
        // button has the same effect.
        binding.agreeButton.setOnClickListener {
            // At the start of its graph there is nothing to go up to: OK closes the dialog or screen that shows the terms.
            if (!findNavController().navigateUp()) (parentFragment?.parentFragment as? DialogFragment)?.dismiss() ?: requireActivity().finish()
        }
    }
}
