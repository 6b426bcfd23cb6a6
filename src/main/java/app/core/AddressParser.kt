package app.core

import com.bloxbean.cardano.client.crypto.Bech32
import io.mivezo.domain.wallet.address.service.AddressType

/** Cardano addresses to and from their Bech32 text. */
object AddressParser {
    /** The human-readable part of an address of this type (before any network suffix). */
    @JvmStatic
    fun prefix(type: AddressType): String = if (type == AddressType.Reward) "stake" else "addr"

    /** The address this Bech32 text spells; null when it is not a Cardano address. */
    @JvmStatic
    fun parse(address: String): CardanoAddress? =
        runCatching { CardanoAddress(Bech32.decode(address.trim()).data) }.getOrNull()
}
