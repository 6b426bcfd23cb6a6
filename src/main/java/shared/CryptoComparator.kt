/*
 * Sorting with this comparator puts one crypto's networks side by side, because compareValuesBy
 * reaches the network only when the crypto codes tie.
 */
package shared

import io.mivezo.domain.alchemypay.model.AlchemyCrypto

/** Orders Alchemy Pay cryptos by their code, then by their network. */
class CryptoComparator : Comparator<AlchemyCrypto> {
    override fun compare(a: AlchemyCrypto, b: AlchemyCrypto): Int =
        compareValuesBy(a, b, { it.crypto }, { it.network })
}
