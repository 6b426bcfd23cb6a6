package app.core

/**
 * A balance with at most scale fraction digits and its currency code, e.g. 0.0 and "USD" give "0 USD".
 */
fun Double.formatBalance(systemCode: String, scale: Int): String =
    "${CurrencyFormatter.formatAmount(this, scale)} $systemCode"
