/*
 * Checks a trimmed address for the send screen. It returns Pending when AddressParser recognises
 * the address and its network matches the one set by NetworkType.default, and a Failure with the
 * address-required message otherwise.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.AddressParser
import app.core.LoadResult2 as LoadResult
import app.core.NetworkType
import io.mivezo.app.R
import io.mivezo.domain.wallet.address.service.Network
import io.mivezo.domain.wallet.model.WalletNetwork
import kotlinx.coroutines.delay

internal suspend fun SendCryptoViewModel.addressInputState(trimmed: String?): LoadResult {
    // Null or blank input fails at once, skipping both the parse and the delay below.
    if (trimmed.isNullOrBlank()) return LoadResult.Failure("")
    val parsedAddress = AddressParser.parse(trimmed)
    return if (parsedAddress != null) {
        val addressNetwork = parsedAddress.network
        // Turns the wallet's configured network into the parser's Network type so the two can be
        // compared, so a testnet address is refused on a mainnet setup.
        val network = when (NetworkType.default) {
            WalletNetwork.MainNet -> Network.MainNet
            WalletNetwork.TestNet -> Network.TestNet
        }
        if (addressNetwork == network) {
            LoadResult.Pending
        } else {
            LoadResult.Failure(dispatchers.getString(R.string.crypto_send_wallet_address_required))
        }
    } else {
        // Wait before reporting an unrecognised address as invalid
        delay(750L)
        LoadResult.Failure(dispatchers.getString(R.string.crypto_send_wallet_address_required))
    }
}
