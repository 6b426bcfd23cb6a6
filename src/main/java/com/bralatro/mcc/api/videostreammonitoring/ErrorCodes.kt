/*
 * Integer close-reason codes as top-level values. NONE is -1, and the others run from 1.
 */
package com.bralatro.mcc.api.videostreammonitoring

/** A video player's close reasons, as VideoStreamingSessionResult labels them. */
val PLAYER_CLOSE_REASON_NONE = -1
val PLAYER_CLOSE_REASON_QUIT = 1
val PLAYER_CLOSE_REASON_EOC = 2
val PLAYER_CLOSE_REASON_DATA_TIMEOUT = 3
val PLAYER_CLOSE_REASON_OTHER = 4
val PLAYER_CLOSE_REASON_NETWORK_ERROR = 5
