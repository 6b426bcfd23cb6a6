/*
 * Passes the CSR text straight to the repository and returns its answer unchanged; nothing is
 * parsed here.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase

/** The Wi-Fi client certificate (PEM) the network service signs for a CSR (PEM). */
class SignCertificateUseCase(private val repository: NetworkAccessRepository) : UseCase<String, String>() {
    override suspend fun execute(input: String) = repository.getClientSignedCertificate(input)
}
