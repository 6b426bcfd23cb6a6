package com.bralatro.mcc.api.scriptprocessor.tasks.upload

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult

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
    var jsonSpeedSamples: List<String?>? = null

    fun hasSpeedSamples(): Boolean = !jsonSpeedSamples.isNullOrEmpty()
    var multithreaded: Boolean = false
}
