/*
 * Static-only helper that turns a decimal string into grouped text with US separators.
 */
package app.core;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats a whole-unit amount (as Asset2.toDecimal gives it) with grouping and at most the asset's
 * decimals as fraction digits, e.g. 6 decimals and "1234.5" give "1,234.5".
 */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    public static String format(int decimals, String amountInDecimal) {
        // Locale.US symbols keep comma grouping and dot decimals on every device. The pattern
        // keeps at least one integer digit, so 0.5 gives 0.5 rather than .5.
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(decimals);
        // A non-numeric string throws NumberFormatException. Surplus fraction digits round
        // half-even, so with decimals 0, 2.5 gives 2.
        return format.format(new BigDecimal(amountInDecimal));
    }

    public static String formatWithTicker(int decimals, String amountInDecimal, String ticker) {
        return format(decimals, amountInDecimal) + " " + ticker;
    }
}
