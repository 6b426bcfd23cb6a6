package io.mivezo.presentation.mobile.model

/**
 * One active bundle as its card shows it: dates it runs from and to, data left (label, per cent
 * used and amount in bytes) and time left (label and per cent of its lifetime left).
 */
data class BundleUsageInfoModel(
    val name: String,
    val validFrom: String,
    val validTo: String,
    val dataLabel: String,
    val dataProgress: Int,
    val dataAmount: Long,
    val timeLabel: String,
    val timeProgress: Int,
)
