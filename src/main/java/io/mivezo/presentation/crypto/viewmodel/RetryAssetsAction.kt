/*
 * Retry callback for the assets error state. It emits true on the shared request flow without
 * suspending, asking for a new assets load.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

internal class RetryAssetsAction(
    private val assetsRequests: MutableSharedFlow<Boolean>
) : () -> Unit {
    override operator fun invoke(){
        assetsRequests.tryEmit(true)
    }
}
