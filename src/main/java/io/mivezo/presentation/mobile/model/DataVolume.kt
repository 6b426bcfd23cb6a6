/*
 * Formats a byte count in decimal units, stepping by 1000 rather than 1024, with at most one
 * decimal place.
 */
package io.mivezo.presentation.mobile.model

import java.util.Locale

/** A number of bytes in the largest unit that keeps it at 1 or more, e.g. 1_500_000_000 gives "1.5 GB". */
fun formatDataVolume(bytes: Long): String {
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    // TB is the last unit, so 5_000_000_000_000_000 gives "5000 TB". A negative count never
    // divides and stays in B.
    while (value >= 1000 && unit < units.lastIndex) {
        value /= 1000
        unit++
    }
    // A whole value drops the decimal, so 2_000_000 gives "2 MB", and other values round to one
    // place, so 1_234_567 gives "1.2 MB". Locale.US keeps a point as the separator.
    val amount = if (value % 1.0 == 0.0) value.toLong().toString() else String.format(Locale.US, "%.1f", value)
    return "$amount ${units[unit]}"
}
