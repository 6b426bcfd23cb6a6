package app.core

import org.koin.java.KoinJavaComponent

/**
 * The callback the wallet library's Wapi is built with for [wmw] (the UniffiWmw that imports the
 * addresses): it asks the chain service, through the WmwCallback that Koin gives.
 */
class WapiCallback(private val wmw: WmwService) : WmwCallback {
    private val chain: WmwCallback by lazy { KoinJavaComponent.get(WmwCallback::class.java) }

    override fun utxosOnAddress(address: String): String = chain.utxosOnAddress(address)

    override fun addressesExist(addresses: ArrayList<String>): List<String> = chain.addressesExist(addresses)
}
