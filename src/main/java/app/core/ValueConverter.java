/*
 * Converts null, evaluator values, strings and booleans, and rejects every other type.
 */
package app.core;

/** Turns a plain value into an evaluator value. */
public final class ValueConverter {
    public static EvaluationValue toValue(Object value) {
        if (value == null) {
            return EvaluationValue.UNDEFINED;
        }
        // This check comes first, so values that are already wrapped pass through unchanged.
        if (value instanceof EvaluationValue) {
            return (EvaluationValue) value;
        }
        if (value instanceof String) {
            return new StringValue((String) value);
        }
        if (value instanceof Boolean) {
            return new BooleanValue((Boolean) value);
        }
        // Numbers are not converted, so an Integer 5 throws with a message naming
        // java.lang.Integer.
        throw new IllegalArgumentException("Invalid value type: " + value.getClass().getName());
    }
}
