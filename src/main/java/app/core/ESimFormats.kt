/*
 * Turns eSIM prices, dates and remaining time into display text. Prices always use Locale.US with
 * two decimals, so the separator is a point on every device, while dates and times follow the
 * default locale. Per-GB prices divide by decimal gigabytes (10^9 bytes) and fall back to the
 * whole price when the data amount is zero or less. Epoch seconds are multiplied by 1000 because
 * Date takes milliseconds.
 */
package app.core

import io.mivezo.app.R
import java.text.DateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

/** The symbol of the currency [currencyCode] in the default locale ("€" for EUR); the code when it is no ISO currency. */
fun currencySymbol(currencyCode: String): String =
    runCatching { Currency.getInstance(currencyCode).symbol }.getOrDefault(currencyCode)

/** A price with two decimals, e.g. 4.5 gives "4.50". */
fun formatPrice(price: Double): String = String.format(Locale.US, "%.2f", price)

/** The price of one GB of a package of [data] bytes, e.g. 10.0 for 2 GB gives "5.00 / GB". */
fun formatPricePerData(price: Double, data: Long): String =
    formatPrice(if (data > 0) price / (data / 1_000_000_000.0) else price) + " / GB"

/** The day of the epoch second [epochSeconds] in the default locale's medium date format. */
fun formatDate(epochSeconds: Long): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(epochSeconds * 1000))

/** The time of day of the epoch second [epochSeconds] in the default locale's short format. */
fun formatTime(epochSeconds: Long): String =
    DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(epochSeconds * 1000))

/** [seconds] left as whole days, or hours when under a day ("3 days", "5 hours"); 0 when past. */
fun formatRemainingTime(seconds: Long, strings: StringResolver): String {
    // A negative remainder, meaning the time has passed, shows as "0 hours".
    val left = seconds.coerceAtLeast(0)
    // Integer division truncates: 90,000 s gives 1 day, and 86,399 s gives 23 hours.
    return if (left >= 86_400) strings.getString(R.string.days_count, (left / 86_400).toInt())
    else strings.getString(R.string.hours_count, (left / 3_600).toInt())
}
