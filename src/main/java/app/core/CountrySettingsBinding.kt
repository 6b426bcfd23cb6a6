package app.core

/** The country screen's binding, by the name the language/country click listeners use. */
typealias CountrySettingsBinding = io.mivezo.app.databinding.FragmentCountrySettingsBinding
