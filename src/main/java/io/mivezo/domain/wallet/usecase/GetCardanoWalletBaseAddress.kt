/*
 * Returns the tracked Cardano base address from the session, falling back to walletError when the
 * session holds none; no address is derived or restored here.
 */
package io.mivezo.domain.wallet.usecase

import app.core.CardanoAddress
import app.core.TrackingSession
import app.core.walletError
import io.mivezo.domain.core.usecase.UseCase

class GetCardanoWalletBaseAddress(
    private val walletRepository: TrackingSession,
) : UseCase<Unit, CardanoAddress>() {

    override suspend fun execute(input: Unit): CardanoAddress = execute()

    internal suspend fun execute(): CardanoAddress {
        return walletRepository.getState() ?: walletError(detail = "Failed to obtain cardano base address")
    }
}
