package app.core

/**
 * What the wallet library (wmw) asks of the chain service while it discovers addresses and keeps
 * their UTxOs: which of the addresses exist on the chain, and the UTxOs on an address.
 */
interface WmwCallback {
    fun utxosOnAddress(address: String): String

    fun addressesExist(addresses: ArrayList<String>): List<String>
}

/** The callback interface the wallet library's Wapi is built with (FromForeignLanguage). */
typealias WapiConfig = WmwCallback
