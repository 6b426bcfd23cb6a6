/*
 * Device-side store of a mobile number and KYC requirement lists keyed by country code; both
 * getters may return null, and setMobileNumber accepts null.
 */
package app.core

import io.mivezo.domain.kyc.model.KYCRequirement

/** KYC data kept on the device: the mobile number and the requirements per country. */
interface KycCache {
    fun setMobileNumber(number: String?)

    fun saveRequirements(countryCode: String, requirements: List<KYCRequirement>)

    fun clear()

    fun getRequirements(countryCode: String): List<KYCRequirement>?

    fun getMobileNumber(): String?
}
