/*
 * Builds the intro screen: a looping background video, a button showing the current app language,
 * and buttons that navigate to language selection, account creation or wallet connection.
 * onViewCreated sets the video source and lays the window out edge to edge once. onResume restarts
 * playback and refreshes the language label each time the screen comes back. This way a language
 * picked on the selection screen shows on return.
 */
package io.mivezo.app.intro.fragment

import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import android.view.View.OnClickListener as ClickListener
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentIntroBinding
import app.core.toSupportedLanguage

class IntroFragment : BaseFragment<FragmentIntroBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroBinding =
        FragmentIntroBinding::inflate

    override fun onResume() {
        super.onResume()

        // Playback is started here rather than in onViewCreated, so the video starts again each
        // time the fragment resumes.
        binding.introBackgroundVideo.start()

        // The application locales are joined into a language-tag string and mapped to a supported
        // language, whose label becomes the button text.
        AppCompatDelegate.getApplicationLocales().let { locales ->
            locales.toLanguageTags().toSupportedLanguage().let { language -> binding.languageSelectionButton.text = language.label }
        }

        binding.languageSelectionButton.setOnClickListener(ClickListener { findNavController().navigate(R.id.to_languageSelectionFragment) })
        binding.createAccountButton.setOnClickListener(ClickListener { findNavController().navigate(R.id.to_createAccount) })
        binding.loginButton.setOnClickListener(ClickListener { findNavController().navigate(R.id.to_connect_wallet) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.introBackgroundVideo) {
            // Builds an android.resource URI from the package name and the raw resource id.
            setVideoURI("${ContentResolver.SCHEME_ANDROID_RESOURCE}://io.mivezo.app/${R.raw.world_mobile_animation_compressed}".toUri())
            // Looping can only be set on the MediaPlayer once it is prepared, so it is set in this
            // callback.
            setOnPreparedListener { mediaPlayer -> mediaPlayer.isLooping = true }
        }

        with(requireActivity().window) {
            when {
                // API 30 and later use setDecorFitsSystemWindows; older versions fall back to the
                // system UI visibility flags below.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    setDecorFitsSystemWindows(false)
                    // The listener returns the insets unchanged and replaces the view's default
                    // inset handling, so no system-bar padding is applied.
                    view.setOnApplyWindowInsetsListener { _, insets -> insets }

                    // Requests a new inset dispatch so the listener takes effect right away.
                    view.requestApplyInsets()
                }

                else -> {
                    decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }
    }
}
