/*
 * Both overloads call hashCode on the value, so a null String or List throws NullPointerException
 * instead of adding 0.
 */
package app.core;

/** One step of a generated hashCode: adds the string's hash to the running value, then multiplies. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combine(java.util.List value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
