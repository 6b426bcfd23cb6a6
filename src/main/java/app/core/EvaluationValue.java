/*
 * A value of the script evaluator. Defaults cover the non-numeric, non-iterable and immutable
 * cases. Several accessors are aliases of toNumber or toStringValue, so implementations only
 * override the conversions.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/** A value of the measurement script evaluator. */
public interface EvaluationValue {
    /**
     * One shared UNDEFINED instance, so comparing with == can identify it.
     */
    UndefinedValue UNDEFINED = new UndefinedValue();

    /** A value that isn't a number counts as NaN. */
    default Double toNumber() {
        return Double.NaN;
    }

    String toStringValue();

    /** A value that can't be iterated gives no iterator. */
    default Iterator iterator() {
        // Callers must check for null before iterating.
        return null;
    }

    Boolean toBoolean();

    /** An immutable value is its own copy. */
    default EvaluationValue copy() {
        return this;
    }

    EvaluationValue invoke(String name, EvaluationContext context, ArrayList arguments);

    default Double numberValue() {
        return toNumber();
    }

    default Double getValue() {
        return toNumber();
    }

    default String stringValue() {
        return toStringValue();
    }

    /**
     * getName and stringValue both return toStringValue.
     */
    default String getName() {
        return toStringValue();
    }

    /**
     * Returns toNumber, so a value that overrides only toStringValue has NaN as its raw value.
     */
    default Object rawValue() {
        return toNumber();
    }
}
