package io.mivezo.app.terms.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController

import com.google.android.material.appbar.MaterialToolbar

import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.core.Language
import io.mivezo.app.core.applyDarkMode
import io.mivezo.app.core.parseLanguage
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
        when (parseLanguage(AppCompatDelegate.getApplicationLocales().toLanguageTags())) {
            // Locale tags come from the per-app locale set through AppCompatDelegate, so the page
            // follows the in-app language choice. Each branch loads a page bundled under the app's
            // assets.
            Language.SWAHILI -> {
                binding.termsText.loadUrl("file:///android_asset/WM_terms_sw.html")
            }
            Language.ENGLISH -> {
                binding.termsText.loadUrl("file:///android_asset/WM_terms_english.html")
            }
        }

        binding.termsText.applyDarkMode()

        // Agreeing only navigates back. This handler records no acceptance, so leaving by the back
        // button has the same effect.
        binding.agreeButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
