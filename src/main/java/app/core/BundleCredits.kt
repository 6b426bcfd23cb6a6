/*
 * Declares the bundle-credit layers. A service returns GetBundleCreditsResponse, whose credit list
 * is decoded element by element with BundleCreditDTOSerializer. A repository turns a phone number
 * and country code into BundleCredit values.
 */
package app.core

import io.mivezo.domain.mobile.model.BundleCreditUnitType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The bundle-credit service: what the user's bundles allow and have used. BundleCreditsApi calls it over HTTP. */
interface BundleCreditsService {
    suspend fun getBundleCredits(request: BundleCreditsRequest?): GetBundleCreditsResponse
}

/**
 * Each list element is decoded with BundleCreditDTOSerializer, which delegates every call to
 * BundleCreditDTO's companion serializer.
 */
@Serializable
class GetBundleCreditsResponse(val credits: List<@Serializable(with = BundleCreditDTOSerializer::class) BundleCreditDTO>)

/** BundleCreditDTO's own serializer, under a name the plugin can use. */
object BundleCreditDTOSerializer : KSerializer<BundleCreditDTO> by BundleCreditDTO.Companion.serializer()

/** The user's bundle credits that still have units left. */
interface BundleCreditsRepository {
    suspend fun getBundleCredits(phoneNumber: String, countryCode: String): List<BundleCredit>
}

/** One bought bundle: when it is available and expires (epoch seconds), its unit and how many are used. */
data class BundleCredit(
    val availableOn: Long,
    val countryCode: String,
    val createdAt: Long,
    val expiryAt: Long,
    val unit: BundleCreditUnitType,
    val unitsAllowed: Long,
    val unitsUsed: Long,
    val receiptNumber: String,
    val bundleName: String? = null,
)
