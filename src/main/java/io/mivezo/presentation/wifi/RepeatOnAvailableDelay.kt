package io.mivezo.presentation.wifi

import kotlinx.coroutines.delay

private object RepeatOnAvailableDelay {
    // Waits one second after each availability event
    suspend operator fun invoke(state: ConnectivityState.NetworkAvailable) {
        // Suspends only the calling coroutine; cancellation during the wait ends it early.
        delay(1000L)
    }
}
