/*
 * Asks the repository to send the installation QR code of a single eSim to an email address.
 * Params carries both values to execute.
 */
package io.mivezo.domain.mobile.usecase

import app.core.PackageRepository
import io.mivezo.domain.core.usecase.UseCase

class SendESimInstallationQRCodeUseCase(private val repository: PackageRepository): UseCase<SendESimInstallationQRCodeUseCase.Params, Unit>(null) {
    override suspend fun execute(params: Params) {
        repository.sendQRCode(params.eSimId, params.email)
    }

    data class Params(val eSimId: String, val email: String)
}
