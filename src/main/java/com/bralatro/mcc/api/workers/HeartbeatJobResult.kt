package com.bralatro.mcc.api.workers

import androidx.annotation.Keep

/**
 * One entry per SIM; failureReason stays null only when the heartbeat succeeded.
 */
@Keep
data class HeartbeatJobResult(
    var success: Boolean,
    var failureReason: String? = null,
    var uid: String? = null,
    var utcTimestamp: Long? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
)
