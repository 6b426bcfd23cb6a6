/*
 * Keeps one session at a time. Heartbeats go into its mutable list, and finishSession swaps in a
 * copy with the stop data. Both steps do nothing while session is null.
 */
package app.core

/** The scanning session being recorded: its heartbeats as they come, and its end. */
class ScanSessionHelper {
    /** The session started last; null until a scan starts. */
    var session: ScanSessionData? = null

    /** The session as it stands; a scan must have started. */
    val scanningSessionData: ScanSessionData
        get() = checkNotNull(session) { "No scanning session started" }

    fun addHeartbeatToScanSession(heartbeat: Heartbeat) {
        session?.heartbeats?.add(heartbeat)
    }

    /** Records the stop time (UTC epoch millis), the scan's length in millis and how it was stopped. */
    fun finishSession(stopMethod: String) {
        val current = session ?: return
        val stopTime = System.currentTimeMillis()
        // A missing or non-numeric start leaves scanDuration null; e.g. start "1000" and stop
        // 61000 give "60000". copy is shallow, so the new session keeps the same heartbeats list.
        val startTime = current.accuracy.startTime?.toLongOrNull()
        session = current.copy(
            accuracy = current.accuracy.copy(
                stopTime = stopTime.toString(),
                scanDuration = startTime?.let { (stopTime - it).toString() },
            ),
            stopMethod = stopMethod,
        )
    }
}
