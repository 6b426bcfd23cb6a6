/*
 * Dispatches clicks by mode, with the three captures cast to the types each mode expects. Mode 0
 * confirms the language picked in the chooser sheet. Mode 1 opens the country drop-down. Any other
 * mode hands its captures to LanguageSettingsFragment.confirmLanguageSelection.
 */
package app.core

import android.content.Context
import android.view.View
import android.os.Bundle
import androidx.core.os.LocaleListCompat
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.core.language.AppLanguageController
import io.mivezo.app.databinding.FragmentCountrySettingsBinding
import io.mivezo.app.settings.country.fragment.CountryItem
import io.mivezo.app.settings.country.fragment.CountrySettingsFragment
import io.mivezo.app.settings.country.fragment.showCountryDropDown
import io.mivezo.app.settings.language.fragment.LanguageSettingsFragment
import io.mivezo.common.app.analytics.Screen
import java.io.Serializable
import kotlin.jvm.internal.Ref

class LanguageSelectionClickListener(
    val mode: Int,
    val capture1: Any,
    val capture2: Any,
    val capture3: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val applicationLocales = capture1 as LocaleListCompat
                val checkedLanguage = capture2 as Ref.ObjectRef<String>
                val sheet = capture3 as LanguageChooserSheet
                // The change is applied only when the picked code differs from the current locale
                // tags. For example, current "en" with checked "de" logs the change, dismisses the
                // sheet and switches the language, while checked "en" does none of these.
                if (applicationLocales.toLanguageTags() != checkedLanguage.element) {
                    val analytics = sheet.injectedDependency
                    val languageName = checkedLanguage.element.toSupportedLanguage().name
                    val arguments: Bundle? = sheet.getArguments()
                    // The screen for analytics comes from the sheet's "SCREEN" argument; the cast
                    // fails if that argument is missing or of another type.
                    val serializable: Serializable? = arguments?.getSerializable("SCREEN")
                    analytics.logLanguageChange(languageName, serializable as Screen)

                    sheet.dismiss()
                    val context: Context = sheet.requireContext()
                    // The sheet is dismissed before the app language is switched.
                    AppLanguageController.changeApplicationLanguage(context, checkedLanguage.element)
                }
                // This runs on both branches, so the selection flow ends even when the language is
                // unchanged.
                sheet.finishSelection()
            }
            1 -> {
                val fragment = capture1 as CountrySettingsFragment
                val countryBinding = capture2 as FragmentCountrySettingsBinding
                val countries = capture3 as List<CountryItem>
                val dropDownLayout: TextInputLayout = countryBinding.countryDropDownLayout
                showCountryDropDown(fragment, dropDownLayout, countries)
            }
            else -> {
                LanguageSettingsFragment.confirmLanguageSelection(
                    capture1 as LocaleListCompat,
                    capture2 as Ref.ObjectRef<String>,
                    capture3 as LanguageSettingsFragment
                )
            }
        }
    }
}
