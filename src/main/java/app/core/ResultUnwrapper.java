/*
 * Static helpers for the evaluator: argument-count checks, truncation of doubles to whole numbers,
 * and status extraction.
 */
package app.core;

import java.util.List;

/** Number and argument helpers of the evaluator. */
public final class ResultUnwrapper {
    public static void checkArgCount(int count, String name, List arguments) {
        if (arguments.size() < count) {
            // For example, name "max", count 2 and one argument give "max requires at least 2
            // parameters found 1".
            throw new IllegalArgumentException(String.format("%s requires at least %s parameters found %s", name, count, arguments.size()));
        }
    }

    /** The number truncated toward zero; NaN gives 0 and infinities stay as they are. */
    public static double unwrap(Double number) {
        // Null is treated as NaN, so it also gives 0.
        double value = number == null ? Double.NaN : number;
        if (Double.isNaN(value)) {
            return 0.0d;
        }
        // Zero is returned as is, which keeps -0.0.
        if (Double.isInfinite(value) || value == 0.0d) {
            return value;
        }
        // For example, -2.7 gives -1 * floor(2.7) = -2.0.
        return (value > 0.0d ? 1 : -1) * Math.floor(Math.abs(value));
    }

    public static int toInt(Double number) {
        // The int cast clamps infinities to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return (int) unwrap(number);
    }

    /** A result's status number, or -1 when it holds no number. */
    public static int toStatus(Object value) {
        // A Double such as 3.9 gives 3 through intValue.
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }
}
