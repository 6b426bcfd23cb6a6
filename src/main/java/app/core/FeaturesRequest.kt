package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the features enabled in a country.
 */
@Serializable
class FeaturesRequest(@SerialName("country_code") val countryCode: String)
