/*
 * Callable action that asks for another assets load by emitting true on the shared request flow
 * without suspending.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

internal class RefreshAssetsAction(
    private val assetsRequests: MutableSharedFlow<Boolean>
) : () -> Unit {
    override operator fun invoke(){
        assetsRequests.tryEmit(true)
    }
}
