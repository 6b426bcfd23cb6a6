/*
 * Serves eSIM data by combining remote API calls with a local SQL cache. Package catalogues are
 * fetched fresh as cold flows. Details for purchased packages are read from the package-info table
 * first, and are fetched and stored only when missing. The user's eSIM list is observed from its
 * table and refreshed from the API, either before the first read when the table is empty or in the
 * background otherwise. Two parsers turn server status strings into enums, and the eSIM status is
 * stored by enum name so the row mapper can read it back with valueOf.
 */
package io.mivezo.data.mobile.repository

import app.core.Database
import app.core.ESimActivationCodeRequest
import app.core.ESimPackage
import app.core.ESimPackageInfo
import app.core.ESimPackageTechSpecRequest
import app.core.ESimPackageTechSpec
import app.core.AvailableESimPackagesRequest
import app.core.ESimQrCodeRequest
import app.core.ESimRemoteDataSource
import app.core.UserEsim
import app.core.ESimStatusRequest
import app.core.Logger3
import app.core.Logger3.DEFAULT as Logger3
import app.core.LongListHolder
import app.core.PackageRepository
import app.core.PurchaseESimPackageRequest
import app.core.TopUpESimPackageRequest
import app.core.getISO3CountryCode
import io.mivezo.data.sqldelight.data.Esim_package_info
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import io.mivezo.domain.mobile.model.ESim
import io.mivezo.domain.mobile.model.PurchasedESim
import io.mivezo.domain.mobile.model.PurchasedESimPackage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ESimRepository(
    private val api: ESimRemoteDataSource,
    database: Database,
) : PackageRepository {

    /**
     * The SupervisorJob keeps one failed background refresh from cancelling other work launched
     * here, and Dispatchers.IO runs the database and network calls off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val techSpecCache = database.eSimPackagesQueries
    private val packageQueries = database.eSimPackageInfoQueries
    private val userEsimQueries = database.eSimQueries

    /**
     * Turns a package-info row back into ESimPackageInfo by splitting countries on "/", the same
     * separator fetchAndStorePackageData joins them with, so a country value containing "/" would
     * not round-trip.
     */
    private val packageInfoMapper = {
            packageId: Long,
            name: String,
            displayName: String?,
            data: Long,
            countries: String,
            validityDays: Int,
        -> ESimPackageInfo(
            name,
            packageId,
            displayName,
            data,
            countries.split("/").toSet(),
            validityDays,
        )
    }

    /**
     * Only simId, isEnabled and status reach the ESim; created and expiry are read but not used.
     * valueOf works here because every status written by fetchAndStoreUserESims is an enum name.
     */
    private val userEsimMapper = { simId: String, isEnabled: Boolean, status: String, created: Long, expiry: Long ->
        ESim(
            simId,
            isEnabled,
            ESim.Status.valueOf(status),
        )
    }

    /**
     * A cold flow, so each collection sends a new request and emits one list. Packages are sorted
     * by data, ascending. Validity arrives in seconds and is integer-divided into days: for
     * example, 2,592,000 becomes 30, 100,000 becomes 1, and null becomes 0.
     */
    override fun getAllAvailableESimsPackages(countryCode: String): Flow<List<ESimPackage>> {
        val utilityCoin = countryCode.getISO3CountryCode()

        return flow {
            val response = api.getAllAvailableESimPackages(AvailableESimPackagesRequest(countryCode, utilityCoin))

            // Each package's tech spec is requested one at a time inside this map, so a response
            // of N packages makes N more sequential calls before anything is emitted, and any
            // failure fails the whole flow.
            response.map { packageResponse ->
                ESimPackage(
                    packageResponse.name ?: packageResponse.title,
                    packageResponse.packageTypeId,
                    packageResponse.data,
                    packageResponse.countries,
                    packageResponse.price,
                    // validity is given in seconds
                    (packageResponse.validity ?: 0) / 86400,
                    utilityCoin,
                    countryCode,
                    getESimPackageTechSpec(packageResponse.packageTypeId, countryCode),
                )
            }.sortedBy(ESimPackage::data).let { emit(it) }
        }
    }

    /**
     * After this, the next getUserESims call sees an empty table and fetches before its first
     * emission.
     */
    override fun clearCaches() {
        userEsimQueries.clear()
        techSpecCache.clear()
        packageQueries.clear()
    }

    /**
     * Same request and mapping as getAllAvailableESimsPackages, but with the eSimId added to the
     * request and no tech-spec calls, so the tech spec is null.
     */
    override fun getTopUpESimsPackages(eSimId: String, countryCode: String): Flow<List<ESimPackage>> {
        val utilityCoin = countryCode.getISO3CountryCode()

        return flow {
            val response = api.getAllAvailableESimPackages(
                AvailableESimPackagesRequest(
                    countryCode,
                    utilityCoin,
                    eSimId,
                )
            )

            response.map { packageResponse ->
                ESimPackage(
                    packageResponse.name ?: packageResponse.title,
                    packageResponse.packageTypeId,
                    packageResponse.data,
                    packageResponse.countries,
                    packageResponse.price,
                    (packageResponse.validity ?: 0) / 86400,
                    utilityCoin,
                    countryCode,
                    null,
                )
            }.sortedBy(ESimPackage::data).let { emit(it) }
        }
    }

    /**
     * coroutineScope lets each package be resolved in parallel and makes a failure in one async
     * cancel the others and rethrow here.
     */
    override suspend fun getESimStatus(sim: ESim): PurchasedESim = coroutineScope {
        val eSimStatusResponse = api.getESimStatus(ESimStatusRequest(sim.simId))
        val updatedSim = ESim(
            sim.simId,
            sim.isDataServiceEnabled,
            parseEsimStatus(eSimStatusResponse.simStatus),
        )
        // awaitAll keeps the response's package order in the result.
        val packages = eSimStatusResponse.packages.map { packageData ->
            async {
                // Uses the cached package info when a row exists. Otherwise it fetches and inserts
                // the info, so later calls for the same packageTypeId skip the network.
                val packageInfo = packageQueries.get(
                    packageData.packageTypeId,
                    packageInfoMapper,
                ).executeAsOneOrNull() ?: fetchAndStorePackageData(packageData.packageTypeId)

                PurchasedESimPackage(
                    packageData.packageId,
                    packageData.packageTypeId,
                    parsePurchasedStatus(packageData.packageStatus),
                    packageData.dataRemaining,
                    packageData.createdDate,
                    packageData.activatedDate,
                    packageData.expiryDate,
                    packageInfo.displayName ?: packageInfo.name,
                    packageInfo.data,
                    packageInfo.countries,
                    packageInfo.validityDays,
                )
            }
        }.awaitAll()

        PurchasedESim(updatedSim, packages)
    }

    /**
     * Data service counts as enabled only for the exact string "ENABLED"; any other value gives
     * false.
     */
    override suspend fun purchaseESimPackage(packageTypeId: Long, countryCode: String, currencyCode: String): ESim {
        val purchasedEsim = api.purchaseESimPackage(
            PurchaseESimPackageRequest(
                packageTypeId,
                countryCode,
                currencyCode,
            )
        )

        val response = purchasedEsim.eSim

        return ESim(
            response.simId,
            response.dataServiceStatus == "ENABLED",
            parseEsimStatus(response.status),
        )
    }

    override suspend fun sendQRCode(eSimId: String, email: String) {
        api.sendESimInstallationQRCode(ESimQrCodeRequest(eSimId, email))
    }

    override suspend fun getPurchasedESimActivationCode(simId: String): String {
        return api.getPurchasedESimActivationCode(ESimActivationCodeRequest(simId)).code
    }

    /**
     * Tops up an existing eSIM, then fills in the package's descriptive fields from the cache or
     * the API, as getESimStatus does.
     */
    override suspend fun topUpESim(
        eSimId: String,
        packageTypeId: Long,
        countryCode: String,
        currencyCode: String,
    ): PurchasedESimPackage {
        val response = api.topUpESimPackage(
            TopUpESimPackageRequest(
                countryCode,
                currencyCode,
                eSimId,
                packageTypeId,
            )
        ).esimPackage

        val packageInfo = packageQueries.get(
            response.packageTypeId,
            packageInfoMapper,
        ).executeAsOneOrNull() ?: fetchAndStorePackageData(response.packageTypeId)

        return PurchasedESimPackage(
            response.packageId,
            response.packageTypeId,
            parsePurchasedStatus(response.packageStatus),
            response.dataRemaining,
            response.createdDate,
            response.activatedDate,
            response.expiryDate,
            packageInfo.displayName ?: packageInfo.name,
            packageInfo.data,
            packageInfo.countries,
            packageInfo.validityDays,
        )
    }

    /**
     * The existence check runs on the calling thread when this is called. It uses the cursor's
     * first next() to see whether any row is stored, and that decides how the refresh is ordered.
     */
    override fun getUserESims(): Flow<List<ESim>> = userEsimQueries.getAll()
        .execute()
        .use { it.next() }
        .let { hasData ->
            userEsimQueries.getAll(userEsimMapper)
                .asFlow()
                .mapToList()
                .let { dataFlow ->
                    when (hasData) {
                        // Cached rows are emitted at once. The refresh is launched right away, not
                        // when the flow is collected, and its writes reach collectors through the
                        // query flow.
                        true -> dataFlow.also { scope.launch { fetchAndStoreUserESims() } }
                        // With an empty table, the refresh finishes before the query is first
                        // read, so the first list already holds fetched eSIMs, or is empty if the
                        // fetch failed and was logged. This runs again on every collection.
                        false -> dataFlow.onStart { fetchAndStoreUserESims() }
                    }
                }
        }.distinctUntilChanged()

    /**
     * Asks for a one-id list and takes the first element. Countries are stored joined with "/",
     * and validity is stored as whole days.
     */
    private suspend fun fetchAndStorePackageData(packageId: Long): ESimPackageInfo {
        val eSimPackageInfoModel = api.getESimPackageInfo(LongListHolder(listOf(packageId))).first()

        packageQueries.transaction {
            packageQueries.insert(
                Esim_package_info(
                    eSimPackageInfoModel.packageId,
                    eSimPackageInfoModel.name,
                    eSimPackageInfoModel.displayName,
                    eSimPackageInfoModel.data,
                    eSimPackageInfoModel.countries.joinToString("/"),
                    eSimPackageInfoModel.validity / 86400,
                )
            )
        }

        // The returned value is built from the response, not re-read from the table, with validity
        // converted the same way.
        return ESimPackageInfo(
            eSimPackageInfoModel.name,
            eSimPackageInfoModel.packageId,
            eSimPackageInfoModel.displayName,
            eSimPackageInfoModel.data,
            eSimPackageInfoModel.countries,
            eSimPackageInfoModel.validity / 86400,
        )
    }

    /**
     * Failures are logged and swallowed, so callers of getUserESims just keep whatever rows the
     * table already holds.
     */
    private suspend fun fetchAndStoreUserESims() {
        try {
            val response = api.getActiveESims()
            // Clearing and reinserting in one transaction replaces the whole list at once, so rows
            // for eSIMs no longer returned by the API are removed.
            userEsimQueries.transaction {
                userEsimQueries.clear()
                response.sims.forEach { sim ->
                    val isDataServiceEnabled = sim.dataServiceStatus == "ENABLED"

                    userEsimQueries.insert(
                        UserEsim(
                            sim.simId,
                            parseEsimStatus(sim.status).name,
                            sim.epochCreated.toLong(),
                            sim.epochRemoved.toLong(),
                            isDataServiceEnabled,
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            Logger3.error("Failed to fetch and store e sims", e)
        }
    }

    /**
     * One request per package type and country, copied field by field into the domain type.
     */
    private suspend fun getESimPackageTechSpec(packageTypeId: Long, countryCode: String): ESimPackageTechSpec {
        return api.getESimPackageTechSpec(ESimPackageTechSpecRequest(packageTypeId, countryCode)).let { response ->
            ESimPackageTechSpec(
                response.packageTypeId,
                response.description,
                response.speed,
                response.tethering,
                response.planType,
                response.smsAllowance,
                response.voiceAllowance,
                response.activationType,
                response.deliveryTime,
                response.kycRequired,
            )
        }
    }

    /**
     * Server strings outside the three known ones map to UNKNOWN with a warning rather than
     * throwing, so a new server value never breaks parsing or the stored enum name.
     */
    private fun parseEsimStatus(status: String) = when (status) {
        "In-Service" -> ESim.Status.IN_SERVICE
        "Terminated" -> ESim.Status.TERMINATED
        "Pre-Service" -> ESim.Status.PRE_SERVICE
        else -> ESim.Status.UNKNOWN.also { Logger3.warn("Unknown eSIM status: $status") }
    }

    /**
     * The same fallback applies to package statuses: unrecognised values become UNKNOWN and are
     * logged.
     */
    private fun parsePurchasedStatus(status: String) = when (status) {
        "ACTIVE" -> PurchasedESimPackage.Status.ACTIVE
        "NOT_ACTIVE" -> PurchasedESimPackage.Status.NOT_ACTIVE
        "TERMINATED" -> PurchasedESimPackage.Status.TERMINATED
        else -> PurchasedESimPackage.Status.UNKNOWN.also { Logger3.warn("Unknown eSIM Package status: $status") }
    }

}
