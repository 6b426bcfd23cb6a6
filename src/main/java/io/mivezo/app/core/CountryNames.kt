package io.mivezo.app.core

import java.util.Locale

/** The name of the country with this two-letter code, in the default locale's language. */
fun countryDisplayName(countryCode: String): String = Locale("", countryCode).displayCountry
