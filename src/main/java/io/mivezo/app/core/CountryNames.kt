package io.mivezo.app.core

import app.core.countryName

/** The name of the country with this two-letter code, in the default locale's language. */
fun countryDisplayName(countryCode: String): String = countryName(countryCode)
