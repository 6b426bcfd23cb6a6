/*
 * Bridges plain callbacks to a flow of Unit signals.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Signals (e.g. "retry") sent from plain callbacks and collected as a flow; one unread signal is kept. */
class EventEmitter {
    private val signals = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val events: Flow<Unit> get() = signals

    fun send(signal: Unit) {
        // tryEmit never suspends, so non-suspending callbacks can call it. With no collector the
        // signal is lost, because the flow has no replay; a signal sent while the one buffered
        // slot is still full is dropped.
        signals.tryEmit(signal)
    }
}
