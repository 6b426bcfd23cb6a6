package app.core

import java.util.Locale

/** The display name of the country with ISO code [countryCode], in the default locale. */
fun countryName(countryCode: String): String = Locale("", countryCode).displayCountry
