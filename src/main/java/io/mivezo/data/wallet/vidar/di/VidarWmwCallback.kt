/*
 * Implements WmwCallback over VidarApi by running each API call inside runBlocking, so callers get
 * a plain return value while their thread waits for the call to finish.
 */
package io.mivezo.data.wallet.vidar.di

import app.core.WmwCallback
import io.mivezo.data.wallet.vidar.remote.VidarApi
import kotlinx.coroutines.runBlocking

class VidarWmwCallback(private val api: VidarApi) : WmwCallback {
    override fun utxosOnAddress(address: String): String = runBlocking {
        api.utxosOnAddress(address)
    }

    override fun addressesExist(addresses: ArrayList<String>): List<String> = runBlocking {
        api.addressesExist(addresses)
    }
}
