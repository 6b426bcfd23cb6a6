/*
 * Lists the app's languages as checkable rows and applies the chosen one when Done is tapped.
 * onViewCreated reads the current application locales and stores their tags in a Ref.ObjectRef.
 * The row click listener and the Done action share that holder, so it is the only state linking a
 * selection to its confirmation. confirmLanguageSelection compares the holder with the locales
 * captured when the view was built. If they differ, it logs the change, applies the new language
 * and, once that finishes, rebuilds the settings screen. Otherwise it simply goes back.
 */
package io.mivezo.app.settings.language.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.ClickAction
import app.core.LanguageOptionView
import app.core.AnalyticsService
import app.core.toSupportedLanguage
import io.mivezo.app.core.language.AppLanguageController
import io.mivezo.app.credit.buy.mobilemoney.fragment.MultiActionClickListener
import io.mivezo.app.databinding.FragmentLanguageSettingsBinding
import io.mivezo.app.settings.SettingsFragment
import io.mivezo.common.app.analytics.Screen
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

internal class LanguageSettingsFragment : BaseFragment<FragmentLanguageSettingsBinding>() {
    override val screenName: String = "LanguageSettingsScreen"
    val tracker: AnalyticsService by inject()
    companion object {
        @JvmStatic
        fun confirmLanguageSelection(
            applicationLocales: LocaleListCompat,
            checkedLanguage: Ref.ObjectRef<String>,
            fragment: LanguageSettingsFragment
        ) {
            // The comparison is against the locales read in onViewCreated, not against a fresh
            // read, so picking the already active language and tapping Done only goes back.
            if (applicationLocales.toLanguageTags() != checkedLanguage.element) {
                fragment.tracker.logLanguageChange(checkedLanguage.element.toSupportedLanguage().name, Screen.Language)
                // The trailing lambda runs as the completion callback, so navigation waits until
                // the new language has been applied.
                AppLanguageController.applyLanguage(
                    fragment.requireContext(),
                    checkedLanguage.element
                ) {
                    // First pops this screen, then replaces the container with a new
                    // SettingsFragment instance, so the settings screen is built again after the
                    // language change rather than reused from the back stack.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    fragment.requireActivity().supportFragmentManager.beginTransaction().also {
                        it.setReorderingAllowed(true)
                        it.replace(R.id.container, SettingsFragment::class.java, null, null)
                        it.addToBackStack(SettingsFragment::class.java.name)
                        it.commit()
                    }
                }
            } else {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        const val requestCode: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.language_settings_toolbar))

        // set the status bar color
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))
        // Captured once here; the same object is later passed to confirmLanguageSelection as the
        // baseline.
        val applicationLocales = AppCompatDelegate.getApplicationLocales()

        // A mutable holder is used so the click listener and the Done lambda read and write one
        // shared value.
        val checkedLanguage: Ref.ObjectRef<String> = Ref.ObjectRef()
        checkedLanguage.element = applicationLocales.toLanguageTags()
        // Receives the shared holder, so whatever element holds when Done is tapped is the
        // language that gets confirmed.
        val onLanguageOptionClick = MultiActionClickListener(this, 19, checkedLanguage)
        // The position in languages_array must match the position from toSupportedLanguage, or the wrong
        // option starts checked.
        val checkedIndex: Int = applicationLocales.toLanguageTags().toSupportedLanguage().position
        // load the language names
        val langs = requireActivity().resources.getStringArray(R.array.languages_array)
        // draw the languages
        var i = 0
        // Builds one row per entry; for example, if the current tags map to position 2, the third
        // row starts checked and all others start unchecked.
        val l = langs.size
        while (i < l) {
            // create a language option view
            val optionView = LanguageOptionView(binding.languageLinearLayout.context)

            // set whether or not this option view starts CHECKED
            optionView.setCheck(i == checkedIndex)

            // attach the shared selection listener
            optionView.setOnClickListener(onLanguageOptionClick)
            // attach the language text
            optionView.setTitle(langs[i])
            // finally, attach the view to the linear layout
            binding.languageLinearLayout.addView(optionView)
            i++
        }

        // DONE button
        val onDoneButtonClick = ClickAction { confirmLanguageSelection(applicationLocales, checkedLanguage, this) }
        // The lambda captures applicationLocales and checkedLanguage from this call, so each view
        // creation brings its own baseline and holder.
        binding.doneButton.setOnClickListener(onDoneButtonClick)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanguageSettingsBinding =
        FragmentLanguageSettingsBinding::inflate
}
