package com.bralatro.mcc.api.scriptprocessor.tasks.upload

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import org.json.JSONArray
import org.json.JSONObject

/** An upload test's measurements: bytes, time and speeds (bytes per second), and the network it ran on. */
class UploadTestResult : TestResult() {
    var url: String? = null
    var duration: Long = 0
    var size: Long = 0
    var avgSpeed: Long = 0
    var maxSpeed: Long = 0
    var minSpeed: Long = 0
    var dnsTime: Long = -1
    var pingTime: Long = 0
    var technologyType: Int = 0
    var technology: String? = null
    var mobileDataState: String? = null
    /**
     * The speed samples: the task hands over its list of JSON texts, the event (DataCollection) reads
     * them as a JSONArray of objects, which this holds.
     */
    var jsonSpeedSamples: Any? = null
        set(value) { field = (value as? List<*>)?.let { samples -> JSONArray(samples.map { JSONObject(it as String) }) } ?: value }

    fun hasSpeedSamples(): Boolean = ((jsonSpeedSamples as? JSONArray)?.length() ?: 0) > 0
    var multithreaded: Boolean = false
}
