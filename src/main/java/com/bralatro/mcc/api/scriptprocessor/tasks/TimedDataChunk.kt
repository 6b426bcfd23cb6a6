package com.bralatro.mcc.api.scriptprocessor.tasks

/** One speed sample: when it was taken (ms into the test), how long it covers and how many bytes moved. */
class TimedDataChunk(val elapsed: Long, val duration: Long, val bytes: Long, val json: String? = null) {
    /** Bytes per second over the sample; 0 for an empty interval. */
    val speed: Long get() = if (duration > 0) bytes * 1000 / duration else 0L
}
