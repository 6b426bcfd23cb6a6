/*
 * Wraps a boolean as an evaluation value that converts to a number (1.0 or 0.0), a string or a
 * Boolean. Its only callable member is toString. The flag is fixed at construction, and any two
 * BooleanValue instances holding the same flag compare equal.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements EvaluationValue {
    public final boolean value;

    public BooleanValue(Boolean bool) {
        // A null Boolean becomes false, so every instance holds a definite value.
        this.value = bool == null ? false : bool.booleanValue();
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(this.value ? 1.0d : 0.0d);
    }

    @Override
    public final String toStringValue() {
        return Boolean.toString(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public final int hashCode() {
        // Uses Boolean's own hash, so equal flags give equal hashes, which keeps it consistent
        // with equals.
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final EvaluationValue copy() {
        return new BooleanValue(Boolean.valueOf(this.value));
    }

    @Override
    public final EvaluationValue invoke(String name, EvaluationContext evaluationContext, ArrayList arguments) {
        // Only the name "toString" is accepted. Any other name raises IllegalArgumentException;
        // for example, calling "length" on true gives "true.length is not a function."
        boolean equals = "toString".equals(name);
        boolean current = this.value;
        if (equals) {
            return new StringValue(Boolean.toString(current));
        }
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(current), name));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BooleanValue) {
            if (this.value == ((BooleanValue) obj).value) {
                return true;
            }
        }
        return false;
    }
}
