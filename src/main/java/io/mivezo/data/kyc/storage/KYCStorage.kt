/*
 * Keeps KYC data in a settings store named "KYC_SETTINGS". The mobile number is stored under a
 * fixed key, and each country's requirement list is stored as a JSON string keyed by its country
 * code. Reads decode that JSON back into a list. Clearing wipes every key, then writes the saved
 * mobile number back.
 */
package io.mivezo.data.kyc.storage

import app.core.KycCache
import com.russhwolf.settings.Settings
import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class KYCStorage(factory: Settings.Factory) : KycCache {

    private val preferences: Settings = factory.create("KYC_SETTINGS")

    /**
     * Lets stored JSON that has fields KYCRequirement does not declare still decode instead of
     * throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A null number removes the key, so getMobileNumber then returns null rather than a leftover
     * value.
     */
    override fun setMobileNumber(number: String?) {
        if (number != null)
            preferences.putString("MOBILE_NUMBER", number)
        else preferences.remove("MOBILE_NUMBER")
    }

    override fun saveRequirements(countryCode: String, requirements: List<KYCRequirement>) {
        json.encodeToString(ListSerializer(KYCRequirement.Companion.serializer()), requirements)
            .also {
                // Overwrites any list saved earlier for the same country code.
                preferences.putString(countryCode, it)
            }

    }

    // Clearing keeps the stored mobile number.
    override fun clear() {
        // The number must be read before clear() removes its key; if it was null, setMobileNumber
        // just removes the key again.
        val mobileNumber = getMobileNumber()
        preferences.clear()
        setMobileNumber(mobileNumber)
    }

    override fun getRequirements(countryCode: String): List<KYCRequirement>? =
        preferences.getStringOrNull(countryCode)?.let {
            // The nullable serializer turns stored text "null" into a null result; malformed JSON
            // throws.
            json.decodeFromString(
                ListSerializer(KYCRequirement.Companion.serializer()).nullable,
                it
            )
        }

    override fun getMobileNumber(): String? =
        preferences.getStringOrNull("MOBILE_NUMBER")

}
