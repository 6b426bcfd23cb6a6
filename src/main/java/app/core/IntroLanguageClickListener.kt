/*
 * Handles clicks for one of two screens, chosen by mode, with the three captures cast to the types
 * that mode expects. In mode 0 it acts as a radio group over the LanguageOptionView children of a
 * language sheet. It checks only the clicked option, updates the continue button text and records
 * the language code in a shared ref. Any other mode opens the country drop-down for the given
 * fragment and country list.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.databinding.FragmentCountrySettingsBinding
import io.mivezo.app.settings.country.fragment.CountryItem
import io.mivezo.app.settings.country.fragment.CountrySettingsFragment
import io.mivezo.app.settings.country.fragment.showCountryDropDown
import kotlin.jvm.internal.Ref

class IntroLanguageClickListener(
    val mode: Int,
    val capture1: Any,
    val capture2: Any,
    val capture3: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val binding = capture1 as LanguageSheetBinding
                val sheet = capture2 as LanguageChooserSheet
                val checkedLanguage = capture3 as Ref.ObjectRef<String>
                val languageLayout: LinearLayout = binding.languageLinearLayout
                // Clearing every option first makes the clicked one the only one checked.
                languageLayout.children.forEach { child ->
                    (child as? LanguageOptionView)?.setCheck(false)
                }
                val selected = view as? LanguageOptionView
                selected?.setCheck(true)
                val title = selected?.getTitle()
                val languageName = title.toString()
                val currentBinding = sheet.binding
                // The sheet's binding can be null, for example once its view is gone; the button
                // is then left unchanged.
                if (currentBinding != null) {
                    currentBinding.continueButton.text =
                        sheet.getString(R.string.intro_continue_in_button, languageName)
                }
                // The code is stored in the ObjectRef, so anyone holding the same ref sees the
                // latest choice.
                checkedLanguage.element = languageFromTitle(title).getCode()
            }
            else -> {
                val fragment = capture1 as CountrySettingsFragment
                val countryBinding = capture2 as FragmentCountrySettingsBinding
                val countries = capture3 as List<CountryItem>
                val dropDownLayout: TextInputLayout = countryBinding.countryDropDownLayout
                showCountryDropDown(fragment, dropDownLayout, countries)
            }
        }
    }
}
