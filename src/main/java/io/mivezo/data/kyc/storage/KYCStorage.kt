package io.mivezo.data.kyc.storage

import app.core.KycCache
import app.core.Preferences
import io.mivezo.domain.kyc.model.KYCRequirement
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class KYCStorage(factory: Preferences.Factory) : KycCache {

    private val preferences: Preferences = factory.open("KYC_SETTINGS")

    private val json = Json { ignoreUnknownKeys = true }

    override fun setMobileNumber(number: String?) {
        if (number != null)
            preferences.putString("MOBILE_NUMBER", number)
        else preferences.remove("MOBILE_NUMBER")
    }

    /**
     * Stored as JSON under the country code itself, in the same file as "MOBILE_NUMBER".
     */
    override fun saveRequirements(countryCode: String, requirements: List<KYCRequirement>) {
        json.encodeToString(ListSerializer(KYCRequirement.KYCRequirementSerializer), requirements)
            .also {
                preferences.putString(countryCode, it)
            }

    }

    // Clearing keeps the stored mobile number.
    override fun clear() {
        // Read first: the clear below also wipes this key, so only the number is put back.
        val mobileNumber = getMobileNumber()
        preferences.clear()
        setMobileNumber(mobileNumber)
    }

    /**
     * Null when nothing is stored for the code or the stored JSON is null.
     */
    override fun getRequirements(countryCode: String): List<KYCRequirement>? =
        preferences.getString(countryCode)?.let {
            json.decodeFromString(
                ListSerializer(KYCRequirement.KYCRequirementSerializer).nullable,
                it
            )
        }

    override fun getMobileNumber(): String? =
        preferences.getString("MOBILE_NUMBER")

}
