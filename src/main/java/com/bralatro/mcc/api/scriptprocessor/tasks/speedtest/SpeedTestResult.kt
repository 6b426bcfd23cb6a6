/*
 * Groups the ping, download and upload results of one speed test; each part stays null until it is
 * assigned, so readers must check it before use.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.speedtest

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadTestResult

/** A speed test's three parts. */
class SpeedTestResult : TestResult() {
    var pingTestResult: PingTestResult? = null
    var downloadTestResult: DownloadTestResult? = null
    var uploadTestResult: UploadTestResult? = null
}
