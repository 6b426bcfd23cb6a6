/*
 * Suspending calls for the eSIM endpoints. Each takes a request object and returns the server's
 * response model; the package list and package info return lists of data models. Sending the
 * installation QR code returns nothing, so that call reports failure only by throwing.
 */
package app.core

import io.mivezo.data.mobile.model.esim.AvailableESimPackageDataModel
import io.mivezo.data.mobile.model.esim.ESimPackageInfoDataModel
import io.mivezo.data.mobile.model.esim.PurchaseESimPackageResponse
import io.mivezo.data.mobile.model.esim.TopUpESimPackageResponse

/** The eSIM endpoints (ESimApi). */
interface ESimRemoteDataSource {
    suspend fun getActiveESims(): ActiveESimsResponse
    suspend fun sendESimInstallationQRCode(request: ESimQrCodeRequest)
    suspend fun getESimPackageTechSpec(request: ESimPackageTechSpecRequest): ESimPackageDetails
    suspend fun getPurchasedESimActivationCode(request: ESimActivationCodeRequest): GetPurchasedESimActivationCodeResponse
    suspend fun getAllAvailableESimPackages(request: AvailableESimPackagesRequest): List<AvailableESimPackageDataModel>
    suspend fun getESimStatus(request: ESimStatusRequest): GetESimStatusResponse
    suspend fun purchaseESimPackage(request: PurchaseESimPackageRequest): PurchaseESimPackageResponse
    suspend fun topUpESimPackage(request: TopUpESimPackageRequest): TopUpESimPackageResponse
    /**
     * Takes a LongListHolder as its request and gives one info model per entry it returns.
     */
    suspend fun getESimPackageInfo(request: LongListHolder): List<ESimPackageInfoDataModel>
}
