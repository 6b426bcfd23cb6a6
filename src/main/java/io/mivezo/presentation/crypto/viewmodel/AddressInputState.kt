package io.mivezo.presentation.crypto.viewmodel

import app.core.AddressParser
import app.core.LoadResult2 as LoadResult
import core.walletAddressRequired
import io.mivezo.domain.wallet.address.service.Network
import io.mivezo.domain.wallet.model.WalletNetwork
import kotlinx.coroutines.delay

/**
 * Null or blank input fails with an empty message instead of the required-address text.
 */
private suspend fun SendCryptoViewModel.addressInputState(trimmed: String?): LoadResult<Unit> {
    if (trimmed.isNullOrBlank()) return LoadResult.Failure("")
    val parsedAddress = AddressParser.parse(trimmed)
    return if (parsedAddress != null) {
        val addressNetwork = parsedAddress.network
        // The parsed address must be on the same network as the wallet to pass.
        val network = when (walletNetwork) {
            WalletNetwork.MAIN_NET -> Network.MainNet
            WalletNetwork.TEST_NET -> Network.TestNet
        }
        if (addressNetwork == network) {
            // A matching address yields Pending rather than a success value.
            LoadResult.Pending
        } else {
            LoadResult.Failure(dispatchers.getString(walletAddressRequired))
        }
    } else {
        // Wait before reporting an unrecognised address as invalid
        delay(750L)
        LoadResult.Failure(dispatchers.getString(walletAddressRequired))
    }
}
