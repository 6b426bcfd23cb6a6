/*
 * Wraps one String as an evaluator value and defines its conversions: to a number by parsing, to a
 * boolean by emptiness, and to an iterator over its characters. Equality and hashing follow the
 * wrapped text, so two instances with the same text act as the same key.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A String held as a value, as StringIterator and ConcatenatedStringIterator wrap elements. */
public final class StringValue implements EvaluationValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public Double toNumber() {
        // An empty string counts as zero rather than as a parse failure.
        if (value.isEmpty()) {
            return 0.0d;
        }
        // Double.valueOf ignores surrounding whitespace, so " 7 " gives 7.0, while "abc" or a
        // blank "  " gives NaN.
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String toStringValue() {
        return value;
    }

    @Override
    public Iterator iterator() {
        // Each char becomes its own one-character String, so a surrogate pair yields two separate
        // halves.
        List characters = new ArrayList();
        for (int i = 0; i < value.length(); i++) {
            characters.add(String.valueOf(value.charAt(i)));
        }
        return new StringIterator(characters.iterator());
    }

    @Override
    public Boolean toBoolean() {
        // Any non-empty text is true, including "false" and "0".
        return !value.isEmpty();
    }

    @Override
    public EvaluationValue copy() {
        return new StringValue(value);
    }

    @Override
    public EvaluationValue invoke(String name, EvaluationContext context, ArrayList arguments) {
        // toString is the only function; any other name throws.
        if ("toString".equals(name)) {
            return this;
        }
        throw new IllegalArgumentException(String.format("%s is not a String function", name));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StringValue && value.equals(((StringValue) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
