package app.core

import kotlinx.serialization.Serializable

/** One heartbeat of a stored scanning session (heartbeats of StoreScanningSessionRequest). */
@Serializable
class Heartbeat
