/*
 * Reruns the state-flow subscription each time the scan service connection is established.
 */
package io.mivezo.app.scan.map

internal suspend fun ScanForPointsMapActivity.bindToScanForPointsService() {
    serviceConnection.repeatWhenConnected {
        bindToScanForPointsService1()
    }

}
