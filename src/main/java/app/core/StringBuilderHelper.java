/*
 * Two overloads finish a string already being built: each appends the final value, then the end
 * character, and returns the whole text.
 */
package app.core;

/**
 * The last step of a generated toString: appends the last field and the closing character.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /**
     * The int is appended as decimal digits, so a builder holding "A(x=" given 5 and ')' returns
     * "A(x=5)".
     */
    public static String finish(StringBuilder builder, int last, char end) {
        return builder.append(last).append(end).toString();
    }

    public static String finish(StringBuilder builder, String last, char end) {
        return builder.append(last).append(end).toString();
    }
}
