/*
 * Implements ESimRemoteDataSource as a thin Ktor client: every method sends one POST, points the
 * request at an endpoint through one of the URL objects and sends its argument as the body.
 * Responses are read with body(), which deserializes into each method's declared return type, so
 * how requests and responses are encoded depends on the injected HttpClient's configuration. The
 * client is the only state held, so the methods can be called in any order.
 */
package io.mivezo.data.mobile.remote

import app.core.AvailableESimPackagesRequest
import app.core.ActiveESimsResponse
import app.core.EmptyRequest
import app.core.ESimPackageDetails
import app.core.GetESimStatusResponse
import app.core.GetPurchasedESimActivationCodeResponse
import app.core.ESimActivationCodeRequest
import app.core.ESimPackageTechSpecRequest
import app.core.ESimQrCodeRequest
import app.core.ESimRemoteDataSource
import app.core.ESimStatusRequest
import app.core.LongListHolder
import app.core.PurchaseESimPackageRequest
import app.core.TopUpESimPackageRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.mivezo.data.mobile.model.esim.AvailableESimPackageDataModel
import io.mivezo.data.mobile.model.esim.ESimPackageInfoDataModel
import io.mivezo.data.mobile.model.esim.PurchaseESimPackageResponse
import io.mivezo.data.mobile.model.esim.TopUpESimPackageResponse

class ESimApi(@JvmField val httpClient: HttpClient) : ESimRemoteDataSource {
    override suspend fun getActiveESims(): ActiveESimsResponse {
        val call = httpClient.post {
            url(ActiveESimsUrl)
            // This endpoint takes no parameters but is still a POST, so an EmptyRequest object is
            // sent as the body.
            setBody(EmptyRequest())
        }
        return call.body()
    }

    /**
     * Returns Unit and never reads the response body, so a caller learns of a problem only through
     * an exception from the client.
     */
    override suspend fun sendESimInstallationQRCode(request: ESimQrCodeRequest) {
        httpClient.post {
            url(ESimApiSendESimInstallationQRCodeUrl)
            setBody(request)
        }
    }

    override suspend fun getESimPackageTechSpec(request: ESimPackageTechSpecRequest): ESimPackageDetails {
        val call = httpClient.post {
            url(ESimPackageTechSpecUrl)
            setBody(request)
        }
        // body() suspends until the response has been read and turned into ESimPackageDetails.
        return call.body()
    }

    override suspend fun getPurchasedESimActivationCode(request: ESimActivationCodeRequest): GetPurchasedESimActivationCodeResponse {
        val call = httpClient.post {
            url(PurchasedESimActivationCodeUrl)
            setBody(request)
        }
        return call.body()
    }

    override suspend fun getAllAvailableESimPackages(request: AvailableESimPackagesRequest): List<AvailableESimPackageDataModel> {
        val call = httpClient.post {
            url(AllAvailableESimPackagesUrl)
            setBody(request)
        }
        // The type for body() is inferred from the return type, so the response must decode as a
        // list of AvailableESimPackageDataModel or deserialization throws.
        return call.body()
    }

    override suspend fun getESimStatus(request: ESimStatusRequest): GetESimStatusResponse {
        val call = httpClient.post {
            url(ESimStatusUrl)
            setBody(request)
        }
        return call.body()
    }

    override suspend fun purchaseESimPackage(request: PurchaseESimPackageRequest): PurchaseESimPackageResponse {
        val call = httpClient.post {
            url(PurchaseESimPackageUrl)
            setBody(request)
        }
        return call.body()
    }

    override suspend fun topUpESimPackage(request: TopUpESimPackageRequest): TopUpESimPackageResponse {
        val call = httpClient.post {
            url(TopUpESimPackageUrl)
            setBody(request)
        }
        return call.body()
    }

    override suspend fun getESimPackageInfo(request: LongListHolder): List<ESimPackageInfoDataModel> {
        val call = httpClient.post {
            url(ESimPackageInfoUrl)
            setBody(request)
        }
        return call.body()
    }
}
