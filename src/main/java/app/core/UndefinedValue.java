/*
 * Stands for a missing value: it prints as "undefined", is always false, and rejects every
 * function call.
 */
package app.core;

import java.util.ArrayList;

/** The evaluator's undefined value. */
public final class UndefinedValue implements EvaluationValue {
    @Override
    public String toStringValue() {
        return "undefined";
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public EvaluationValue invoke(String name, EvaluationContext context, ArrayList arguments) {
        // No function name is accepted, not even toString.
        throw new IllegalStateException(String.format("Undefined has no function %s", name));
    }

    @Override
    public String toString() {
        return "undefined";
    }
}
