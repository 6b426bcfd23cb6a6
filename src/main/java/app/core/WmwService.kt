package app.core

/**
 * The native wallet library's calls the app makes: importing addresses (and populating their
 * UTxOs), signing a transaction for a wallet, and decoding a transaction.
 */
interface WmwService {
    fun importAddresses(addresses: ArrayList<String>)

    fun signTx(walletId: String, transaction: String): String

    fun decodeTx(transaction: String): DecodedTransaction
}
