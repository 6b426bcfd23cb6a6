/*
 * Connects domain callers to the remote signing API and to the breath node configuration.
 * Certificate signing reads the stored profile's did and sends it as both the did and the
 * application reference. Connection lookup forces a configuration refresh and maps errors to
 * results.
 */
package io.mivezo.data.network.repository

import app.core.BreathNodeProvider
import app.core.ClientCertificateSigningRequest
import app.core.NetworkConnectionResult
import app.core.NetworkAccessRepository
import app.core.ProfileRepository
import app.core.RemoteApi
import app.core.NetworkRemoteApi
import io.mivezo.core.exception.ApiException
import io.mivezo.core.exception.NetworkConnectivityException
import io.mivezo.domain.network.model.NetworkType

internal class NetworkRepository(
    private val remoteApi: NetworkRemoteApi,
    private val profileRepository: ProfileRepository,
    private val networkInfoProvider: BreathNodeProvider,
) : NetworkAccessRepository {

    override suspend fun getClientSignedCertificate(csr: String): String {
        // Throws IllegalStateException when no profile or no did is stored, so no request is made.
        val did = profileRepository.getProfile()?.did
            ?: error("getClientSignedCertificate no stored did")

        return remoteApi.getClientSignedCertificate(
            ClientCertificateSigningRequest(
                csr = csr,
                did = did,
                applicationDidRef = did,
            ),
        ).certificate
    }

    override suspend fun getNetworkConnectionInfo(): NetworkConnectionResult {
        return try {
            val connectionInfo = networkInfoProvider.getBreathNodeConfiguration(forceUpdate = true)
            // A null service class is reported as UNKNOWN.
            NetworkConnectionResult.Success(connectionInfo.serviceClass ?: NetworkType.UNKNOWN)
        } catch (e: Exception) {
            // Only a NOT_FOUND API error counts as Failure; any other API error still gives
            // Success with UNKNOWN, while connectivity and all other exceptions give Failure.
            when (e) {
                is ApiException -> if (e.errorType == ApiException.HttpApiErrorType.NOT_FOUND) {
                    NetworkConnectionResult.Failure
                } else {
                    NetworkConnectionResult.Success(NetworkType.UNKNOWN)
                }
                is NetworkConnectivityException -> NetworkConnectionResult.Failure
                else -> NetworkConnectionResult.Failure
            }
        }
    }
}
