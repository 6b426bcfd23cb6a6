/*
 * A single pure helper that turns a byte count into a label.
 */
package app.core

import java.util.Locale

/**
 * [bytes] as an amount, a space and its unit, counted in units of 1000 as Android's file-size
 * formatter does: 1500000000 gives "1.5 GB", 2000000000 gives "2 GB".
 */
fun formatDataSize(bytes: Long): String {
    val units = listOf("B", "kB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    while (value >= 1000 && unit < units.lastIndex) {
        value /= 1000
        unit++
    }
    // Rounding comes after scaling, so 999999 bytes becomes 999.999 kB and prints as "1000 kB".
    return String.format(Locale.US, "%.1f", value).removeSuffix(".0") + " " + units[unit]
}
