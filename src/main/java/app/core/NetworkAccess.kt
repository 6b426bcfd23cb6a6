/*
 * Declares the network-access contracts: a remote call that turns a signing request into a signed
 * certificate, a repository that hides that call behind a plain CSR string, and the result of
 * reading the current connection.
 */
package app.core

import io.mivezo.data.network.remote.model.response.ClientCertificateSigningResponse
import io.mivezo.domain.network.model.NetworkType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The network service: signs the client certificate that joins the Wi-Fi. NetworkApi calls it over HTTP. */
interface NetworkRemoteApi {
    suspend fun getClientSignedCertificate(request: ClientCertificateSigningRequest): ClientCertificateSigningResponse
}

/** A CSR (PEM) of the user [did] for the app's DID [applicationDidRef]. */
@Serializable
class ClientCertificateSigningRequest(
    val csr: String,
    val did: String,
    @SerialName("application_did_ref") val applicationDidRef: String,
)

/** The network access of the user: the Wi-Fi client certificate and the network the device is on. */
interface NetworkAccessRepository {
    /**
     * Returns the signed certificate as a String, while the remote call returns a response object.
     */
    suspend fun getClientSignedCertificate(csr: String): String

    suspend fun getNetworkConnectionInfo(): NetworkConnectionResult
}

/**
 * Failure carries no detail, so callers can only tell that the network type could not be read.
 */
sealed class NetworkConnectionResult {
    class Success(val networkType: NetworkType) : NetworkConnectionResult()

    object Failure : NetworkConnectionResult()
}
