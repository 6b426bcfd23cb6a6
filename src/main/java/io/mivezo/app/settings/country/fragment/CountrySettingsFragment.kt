/*
 * Lets the user pick a country from a searchable popup list and saves it only when Done is
 * pressed. The fragment collects the stored country code, builds the ISO country list sorted with
 * CountryComparator, shows the stored country's name and wires the field, its end icon and the
 * Done button to open the popup. showCountryDropDown inflates that popup, and its adapter callback
 * writes the picked name into the field and the picked code into selectedCountryCode. Done reads
 * that field and, if it holds a non-blank code, persists it before showing a completion dialog.
 */
package io.mivezo.app.settings.country.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import app.core.ClickAction
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentCountrySettingsBinding
import io.mivezo.presentation.settings.SettingsViewModel
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountrySettingsFragment : BaseFragment<FragmentCountrySettingsBinding>() {
    /**
     * Null until a country is picked in the popup, so pressing Done first persists nothing. It is
     * public because the top-level showCountryDropDown assigns it.
     */
    @JvmField var selectedCountryCode: String? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCountrySettingsBinding =
        FragmentCountrySettingsBinding::inflate

    override val screenName = "CountrySettingsScreen"

    val viewModel: SettingsViewModel by viewModel()

    companion object {
        /** The dropdown, by the name the click listeners call. */
        @JvmStatic
        fun showCountryDropDown(fragment: CountrySettingsFragment, anchor: TextInputLayout, countries: List<*>) =
            io.mivezo.app.settings.country.fragment.showCountryDropDown(fragment, anchor, countries.filterIsInstance<CountryItem>())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(
                toolbar = actionbar.toolbar,
                showBackButton = true,
                title = getString(R.string.country_settings_toolbar),
            )
            applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))
            viewLifecycleOwner.lifecycleScope.launch {
                // Null states are skipped, so no listeners are set until a code is stored. Each
                // later non-null emission rebuilds the list and replaces all three listeners.
                viewModel.settingsStore.countryCodeState.filterNotNull().collect { persistedCountryCode ->
                    val countries =
                        Locale.getISOCountries().map { code ->
                            CountryItem(code, code.getDisplayCountry())
                        }.sortedWith(CountryComparator())
                    countryDropDownLayout.setEndIconOnClickListener {
                        showCountryDropDown(this@CountrySettingsFragment, countryDropDownLayout, countries)
                    }
                    countryDropDown.apply {
                        // Shows the stored country, not a pending pick from selectedCountryCode.
                        setText(persistedCountryCode.getDisplayCountry())
                        setOnClickListener {
                            showCountryDropDown(this@CountrySettingsFragment, countryDropDownLayout, countries)
                        }
                    }
                    doneButton.setOnClickListener(
                        View.OnClickListener {
                            hideKeyboard()
                            // A null or blank pick leaves the store unchanged, but the dialog
                            // below is still shown.
                            selectedCountryCode?.takeIf { it.isNotBlank() }?.let { viewModel.settingsStore.setCountryCode(it) }
                            CountrySelectionCompleteDialogFragment().show(parentFragmentManager, CountrySelectionCompleteDialogFragment::class.java.name)
                        },
                    )
                }
            }
            setupDisclaimerText()
        }
    }

    private fun FragmentCountrySettingsBinding.setupDisclaimerText() {
        val fullDisclaimerText = getString(R.string.country_selection_disclaimer)
        val clickableText = getString(R.string.country_selection_disclaimer_clickable_link)

        // If the link phrase is not found, indexOf gives -1 and the disclaimer stays plain text.
        // Example: in "Read the terms", "terms" starts at 9, so the span covers 9 up to 14, end
        // exclusive.
        val startIndex = fullDisclaimerText.indexOf(clickableText)
        val spannableText = SpannableString(fullDisclaimerText)

        if (startIndex != -1) {
            spannableText.setSpan(
                DisclaimerLinkSpan(this@CountrySettingsFragment),
                startIndex,
                startIndex + clickableText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        disclaimer.apply {
            text = spannableText
            // Without this movement method, spans in the text would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

fun showCountryDropDown(
    fragment: CountrySettingsFragment,
    anchor: TextInputLayout,
    countries: List<CountryItem>,
) {
    val popupView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.component_search_dropdown, anchor, false)
    // The popup takes the anchor's current measured width, so it lines up with the field it drops
    // from.
    val popupWidth = anchor.width
    // The last argument makes the popup focusable, which lets its search field take keyboard
    // input.
    val popup = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    val context = fragment.requireContext()
    // Setup ListView Adapter
    val adapter =
        CountryAdapter(context, countries) { selectedCountry ->
            fragment.binding.countryDropDown.setText(selectedCountry.name)
            // The pick is only held in the fragment here. Persisting it waits for the Done button.
            fragment.selectedCountryCode = selectedCountry.code
            fragment.hideKeyboard()
            popup.dismiss()
        }

    val searchInputLayout = popupView.findViewById<TextInputLayout>(R.id.searchInputLayout)
    with(searchInputLayout) {
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        // Set the appropriate icon and description (search or clear)
        val isTextEmpty = editText?.text.isNullOrBlank()
        setEndIconDrawable(
            if (isTextEmpty) {
                R.drawable.ic_search_icon
            } else {
                R.drawable.ic_clear_text
            },
        )
        setEndIconContentDescription(
            if (isTextEmpty) {
                R.string.search_esims_label
            } else {
                R.string.clear_text
            },
        )

        editText?.addTextChangedListener(ClearIconTextWatcher(searchInputLayout))

        // Clears the search text when the end icon is clicked
        setEndIconOnClickListener(
            View.OnClickListener {
                val isTextEmpty = editText?.text.isNullOrBlank()
                // On empty text the click does nothing, so the search icon acts as a plain icon.
                if (!isTextEmpty) {
                    val editText = searchInputLayout.editText
                    editText?.text?.clear()
                }
            },
        )
    }
    // The same search field gets a second watcher, so each text change also reaches the adapter
    // through SearchTextWatcher.
    val autoComplete = popupView.findViewById<AutoCompleteTextView>(R.id.searchInputEditText)
    // Filter functionality
    autoComplete?.addTextChangedListener(
        SearchTextWatcher(adapter),
    )

    val listView = popupView.findViewById<ListView>(R.id.countryListView)
    listView.adapter = adapter

    // Touch handling
    popup.isTouchable = true
    // Touches outside the popup are delivered to it, which lets them dismiss it.
    popup.isOutsideTouchable = true
    // Drops below the anchor with no horizontal shift and a 20 pixel gap.
    popup.showAsDropDown(anchor, 0, 20)
}
