/*
 * Wraps the JDK number parsers so that bad text yields null instead of an exception.
 */
package app.core;

/** Reads a number from text, or null where the text is no number. */
public final class NumberParser {
    /**
     * Integer.parseInt rejects null, "3.5" and "12a" with NumberFormatException, so all of them
     * give null.
     */
    public static Integer parseIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDoubleOrNull(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
