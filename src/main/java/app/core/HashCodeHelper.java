/*
 * Lets generated hashCode methods fold in nullable fields without a null check at each call.
 */
package app.core;

/**
 * One step of a generated hashCode: adds the field's hash (0 for null) and multiplies.
 */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    public static int mix(Object field, int result, int multiplier) {
        // Example: mix(null, 7, 31) gives (7 + 0) * 31 = 217.
        return (result + (field == null ? 0 : field.hashCode())) * multiplier;
    }
}
