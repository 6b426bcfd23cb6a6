/*
 * A contract for browsing, buying and topping up eSIM data packages and for following the user's
 * eSIMs. Listings are Flows that observers collect, while purchases and status checks are one-shot
 * suspending calls.
 */
package app.core

import io.mivezo.domain.mobile.model.ESim
import io.mivezo.domain.mobile.model.PurchasedESim
import io.mivezo.domain.mobile.model.PurchasedESimPackage
import kotlinx.coroutines.flow.Flow

/** The user's eSIMs and data packages (ESimRepository keeps them in the app's database). */
interface PackageRepository {
    fun clearCaches()
    /**
     * Packages on offer in the given country.
     */
    fun getAllAvailableESimsPackages(countryCode: String): Flow<List<ESimPackage>>
    /**
     * Packages that can top up the given eSIM in that country.
     */
    fun getTopUpESimsPackages(eSimId: String, countryCode: String): Flow<List<ESimPackage>>
    /**
     * Purchase and top-up both take a package type id plus country and currency codes. Purchase
     * returns the new eSIM, and top-up returns the package it added.
     */
    suspend fun purchaseESimPackage(packageTypeId: Long, countryCode: String, currencyCode: String): ESim
    suspend fun getPurchasedESimActivationCode(simId: String): String
    suspend fun topUpESim(eSimId: String, packageTypeId: Long, countryCode: String, currencyCode: String): PurchasedESimPackage
    fun getUserESims(): Flow<List<ESim>>
    /**
     * Fetches the current status of an eSIM the caller already holds.
     */
    suspend fun getESimStatus(sim: ESim): PurchasedESim
    suspend fun sendQRCode(eSimId: String, email: String)
}
