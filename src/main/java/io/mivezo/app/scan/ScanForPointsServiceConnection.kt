/*
 * Tracks the binding to the scan service and exposes it as a lifecycle. The lifecycle is STARTED
 * after connection and INITIALIZED after disconnection. repeatWhenConnected runs a block with the
 * service each time that state is reached.
 */
package io.mivezo.app.scan

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ScanForPointsServiceConnection : ServiceConnection, LifecycleOwner {

    var service: ScanForPointsService? = null

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.INITIALIZED
    }

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        // The cast assumes the binder comes from ScanForPointsService.
        this.service = (service as ScanForPointsService.ScanForPointsBinder).service
        // The service is assigned before the state change, so blocks started by STARTED see it.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onServiceDisconnected(arg0: ComponentName?) {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    suspend fun repeatWhenConnected(block: suspend CoroutineScope.(ScanForPointsService) -> Unit) {
        // The block is cancelled when the state drops below STARTED and rerun when it returns.
        lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block(service as ScanForPointsService)
        }
    }
}
