/*
 * Holds a download test's figures; assigned speed samples pass through speedSamplesOf, so a list
 * of JSON texts is stored as a JSONArray.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.download

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.hasSamples
import com.bralatro.mcc.api.scriptprocessor.tasks.speedSamplesOf

/** A download test's measurements: bytes, time and speeds (bytes per second), and the network it ran on. */
open class DownloadTestResult : TestResult() {
    var url: String? = null
    var duration: Long = 0
    var size: Long = 0
    var avgSpeed: Long = 0
    var maxSpeed: Long = 0
    var minSpeed: Long = 0
    /**
     * Starts at -1 rather than 0, so a DNS time that was never set can be told apart from a zero
     * one.
     */
    var dnsTime: Long = -1
    var pingTime: Long = 0
    var technologyType: Int = 0
    var technology: String? = null
    var mobileDataState: String? = null
    /** The speed samples, as the event reads them ([speedSamplesOf]). */
    var jsonSpeedSamples: Any? = null
        set(value) { field = speedSamplesOf(value) }

    /**
     * False until jsonSpeedSamples holds a non-empty JSONArray.
     */
    fun hasSpeedSamples(): Boolean = hasSamples(jsonSpeedSamples)
    var isMultithreaded: Boolean = false
}
