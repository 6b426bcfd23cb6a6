/*
 * Shows the privacy policy in a WebView, picking a bundled HTML page from the app-level locale
 * list, applies dark-mode handling to that WebView and closes the screen when the user agrees.
 */
package io.mivezo.app.settings.privacy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate

import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.core.text.SupportedLanguage
import app.core.WebViewDarkMode
import app.core.toSupportedLanguage
import io.mivezo.app.databinding.FragmentPrivacyPolicyBinding

class PrivacyFragment : BaseFragment<FragmentPrivacyPolicyBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrivacyPolicyBinding =
        FragmentPrivacyPolicyBinding::inflate

    override val screenName: String = "PrivacyPolicyScreen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.actionbar.toolbar
        setupToolbar(toolbar, true, getString(R.string.privacy_policy_toolbar))

        // Show the policy page matching the app's language
        val systemLanguage = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        // Each SupportedLanguage value needs its own branch and a matching bundled html asset; adding a
        // language means adding both.
        when (systemLanguage.toSupportedLanguage()) {
            SupportedLanguage.Swahili -> {
                binding.privacyText.loadUrl("file:///android_asset/privacy_policy_sw.html")
            }

            SupportedLanguage.English -> {
                binding.privacyText.loadUrl("file:///android_asset/privacy_policy_english.html")
            }
        }

        WebViewDarkMode.applyDarkMode(binding.privacyText)
        binding.agreeButton.setOnClickListener {
            // Agreeing stores nothing: it only pops the back stack and returns to the previous
            // screen.
            parentFragmentManager.popBackStack()
        }
    }
}
