/*
 * A closed set of states. Steps without data are data objects, and steps that show a time carry it
 * as preformatted text, so equality compares that text. A when over ScanState can be exhaustive
 * without an else branch.
 */
package app.core

/**
 * Where a scan for points stands, as ScanForPointsService publishes it and the scan screens show
 * it. The time texts are the formatted time left.
 */
sealed class ScanState {
    data object Init : ScanState()
    data object Idle : ScanState()
    data object PreScanning : ScanState()
    data class Scanning(val time: String) : ScanState()
    data class CountdownStarted(val countDownTimeLeft: String) : ScanState()
    data class CountdownTick(val countDownTimeLeft: String) : ScanState()
    data class Countdown(val time: String) : ScanState()
    data class Ending(val time: String) : ScanState()
    data object Processing : ScanState()
    data object Ready : ScanState()
    data object ScanComplete : ScanState()
    data object Stopped : ScanState()
}
